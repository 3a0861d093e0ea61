/*
 * A one-method interface that Kotlin lambdas can implement; it receives a single result, which may
 * be null.
 */
package com.telnovan.huangmei.utils

fun interface SimpleCallBack {
    fun onResult(result: Any?)
}
