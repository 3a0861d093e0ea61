/*
 * Resumes a suspended coroutine with the first AppVersion from a Bmob query, or with null when the
 * list is null or empty; the error is not read.
 */
package com.telnovan.huangmei.utils

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovan.huangmei.mvvm.config.AppVersion

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FetchVersionInfoListener(private val continuation: Continuation<AppVersion?>) :
    FindListener<AppVersion>() {
    override fun done(list: MutableList<AppVersion>?, e: BmobException?) {
        list?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            continuation.resume(it)
        } ?: continuation.resume(null)
    }
}
