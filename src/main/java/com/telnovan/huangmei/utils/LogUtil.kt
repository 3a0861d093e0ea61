/*
 * Writes messages to Android's error log, using a fixed fallback tag when the tag is null and a
 * placeholder text when the message is null; the other methods take the same arguments and return
 * at once.
 */
package com.telnovan.huangmei.utils

import android.util.Log

object LogUtil {

    // The silent, verbose and debug variants intentionally log nothing.
    @JvmStatic
    fun logSilent(message: String?) {
    }

    @JvmStatic
    fun logTaggedSilent(tag: String?, message: String?) {
    }

    @JvmStatic
    fun logError(message: String?) {
        // A null message still produces a log entry, so the call still shows up in the log even
        // without its text.
        message?.let {
            Log.e(">>>>>>>>>>>>", it)
        } ?: Log.e(">>>>>>>>>>>>", "log message is null")
    }

    @JvmStatic
    fun logErrorWithTag(tag: String?, message: String?) {
        message?.let {
            Log.e(tag ?: ">>>>>>>>>>>>", it)
        } ?: Log.e(tag ?: ">>>>>>>>>>>>", "log message is null")
    }

    @JvmStatic
    fun logVerbose(message: String?) {
    }

    @JvmStatic
    fun logTaggedVerbose(tag: String?, message: String?) {
    }

    @JvmStatic
    fun logDebug(message: String?) {
    }

    @JvmStatic
    fun logTaggedDebug(tag: String?, message: String?) {
    }

}
