/*
 * Loads one online config entry for the android platform from Bmob. It suspends on the IO
 * dispatcher until the FindListener callback resumes it. Among non-deleted rows, the one with the
 * highest sortOrder is returned, and null means none matched.
 */
package com.telnovan.huangmei.bmob

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovan.huangmei.mvvm.config.OnlineConfig

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnlineConfigBmobRepository : OnlineConfigRepository {
    override suspend fun fetchOnlineConfig(): OnlineConfig? = withContext(Dispatchers.IO) {
        // suspendCoroutine is not cancellable, so cancelling the caller does not end the wait, and
        // the callback resumes without an isActive check.
        suspendCoroutine<OnlineConfig?> {
            val query = BmobQuery<OnlineConfig>()
            query.order("-sortOrder")
            query.addWhereEqualTo("isDeleted", false)
            query.setLimit(1)
            query.addWhereEqualTo("platform", "android")
            query.findObjects(object : FindListener<OnlineConfig>() {
                override fun done(list: MutableList<OnlineConfig>?, e: BmobException?) {
                    if (e != null) {
                        it.resumeWithException(e)
                    } else {
                        it.resume(list?.firstOrNull())
                    }
                }
            })
        }
    }
}
