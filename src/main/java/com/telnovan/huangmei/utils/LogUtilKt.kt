/*
 * Top-level functions, exposed to Java as LogUtilKt, that hand their tag and message to LogUtil's
 * silent, verbose or debug method; so none of them writes any output.
 */
@file:JvmName("LogUtilKt")

package com.telnovan.huangmei.utils

fun logMessage(message: String, tag: String? = ">>>>>>>>>>>>>") {
    LogUtil.logTaggedSilent(tag, message)
}

fun logWarning(message: String, tag: String? = ">>>>>>>>>>>>>") {
    LogUtil.logTaggedVerbose(tag, message)
}

fun logInfo(message: String, tag: String? = ">>>>>>>>>>>>>") {
    LogUtil.logTaggedDebug(tag, message)
}

fun logTrace(message: String, tag: String?) {
    LogUtil.logTaggedSilent(tag, message)
}
