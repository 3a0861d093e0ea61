package com.telnovan.huangmei.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseApplication

/**
 * Short toasts from any thread; without a context the application's is used.
 */
fun showToast(message: String?, context: Context = BaseApplication.instance) {
    if (message == null) return
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

fun toast(message: String?, context: Context = BaseApplication.instance) = showToast(message, context)

fun String.toast() = showToast(this)

fun showSuccessToast() = showToast(BaseApplication.instance.getString(R.string.success))

fun showFailureToast() = showToast(BaseApplication.instance.getString(R.string.failed))

fun showUnknownErrorToast(context: Context) = showToast(context.getString(R.string.unknown_error), context)

// Each message is shown only the first time; later calls are silent.
fun showOnceToast(message: String, context: Context) {
    val key = "once_toast_$message"
    if (SharedPreferencesUtil.getBoolean(key, false)) return
    SharedPreferencesUtil.putBoolean(key, true)
    showToast(message, context)
}

fun String.log() = LogUtil.logDebug(this)

fun String.logm() = LogUtil.logDebug(this)
