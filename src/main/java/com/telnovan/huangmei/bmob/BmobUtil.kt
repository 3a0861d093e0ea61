package com.telnovan.huangmei.bmob

import android.content.Context
import cn.bmob.v3.BmobObject
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.telnovan.huangmei.entity.ResourceWarning
import com.telnovan.huangmei.mvvm.hmnews.HmNews
import com.telnovan.huangmei.utils.LogUtil

/**
 * Adds amount to the counter field of the object and saves it together with the changes already
 * pending on it; counting the same field again before saving still counts once.
 */
fun BmobObject?.incrementCounter(field: String = "readCount", amount: Int = 1) {
    if (this == null) return
    increment(field, amount)
    updateObject(this)
}

fun incrementCounter(obj: BmobObject?) = obj.incrementCounter()

// Saves the pending changes of an object; failures are only logged.
fun updateObject(obj: BmobObject) {
    obj.update(object : UpdateListener() {
        override fun done(e: BmobException?) {
            if (e != null) LogUtil.logError(e.message)
        }
    })
}

/**
 * Records a resource that failed to load (its url, the kind of resource, the error and who saw
 * it) so that it can be mended.
 */
fun Context.saveResourceWarning(url: String, type: String, eInfo: String?, user: String?) {
    ResourceWarning().apply {
        this.url = url
        this.type = type
        this.eInfo = eInfo ?: ""
        this.user = user ?: ""
        extra = packageName
    }.save(object : SaveListener<String>() {
        override fun done(objectId: String?, e: BmobException?) {
            if (e != null) LogUtil.logError(e.message)
        }
    })
}

fun reportResource(context: Context, url: String, type: String) =
    context.saveResourceWarning(url, type, null, null)

// Hides a news item whose page was reported as gone.
fun markNewsDeleted(objectId: String) {
    HmNews().apply {
        this.objectId = objectId
        isDeleted = true
    }.let { updateObject(it) }
}
