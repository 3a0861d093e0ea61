package com.telnovan.huangmei.data.repository

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.entity.HmAd
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a suspended ad query once, with the error if there is one, else with the list (empty
 * for null); a result that comes after the caller was cancelled is dropped.
 */
class PublishHomeAdListener(private val continuation: CancellableContinuation<List<HmAd>>) : FindListener<HmAd>() {
    override fun done(list: List<HmAd>?, e: BmobException?) {
        if (!continuation.isActive) return
        if (e != null) continuation.resumeWithException(e) else continuation.resume(list ?: emptyList())
    }
}
