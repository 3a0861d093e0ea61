package com.telnovan.huangmei.bmob

import android.content.Context
import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.telnovan.huangmei.entity.ResourceWarning
import com.telnovan.huangmei.mvvm.hmnews.HmNews

// Fire-and-forget Bmob writes: the result of each update or save is not reported back.

/** Adds amount to the number field key (by default the read count) and sends the update. */
fun BmobObject?.incrementCounter(key: String = "readCount", amount: Int = 1) {
    // A null object is ignored, so callers can pass a lookup result without checking it.
    if (this == null) return
    increment(key, amount)
    updateObject(this)
}

/**
 * Adds 1 to readCount of a non-null object.
 */
fun incrementCounter(obj: BmobObject) = obj.incrementCounter()

/** Sends the object's changed fields. */
fun updateObject(obj: BmobObject) {
    obj.update(object : UpdateListener() {
        override fun done(e: BmobException?) {
        }
    })
}

/** The user reported the news page as broken: the news item is hidden from the lists. */
fun markNewsDeleted(objectId: String) {
    BmobQuery<HmNews>().getObject(objectId, object : QueryListener<HmNews>() {
        override fun done(news: HmNews?, e: BmobException?) {
            // Nothing is written when the lookup fails or finds no item.
            news?.apply { isDeleted = true }?.let { updateObject(it) }
        }
    })
}

/** Reports a resource (image, audio, page) that failed to load, with the app version. */
fun Context.saveResourceWarning(url: String, type: String, eInfo: String?, user: String = "") {
    ResourceWarning().apply {
        this.url = url
        this.type = type
        // A null eInfo is stored as an empty string.
        this.eInfo = eInfo ?: ""
        // A missing package or version name leaves extra empty instead of stopping the report.
        this.extra = try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        this.user = user
    }.save(object : SaveListener<String>() {
        override fun done(objectId: String?, e: BmobException?) {
        }
    })
}

/**
 * Reports with no error info and an empty user.
 */
fun reportResource(context: Context, url: String, type: String) = context.saveResourceWarning(url, type, null)
