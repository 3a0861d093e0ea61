/*
 * App-level helpers built on SharedPreferencesUtil: a privacy flag, debug output that appears only
 * as a toast when "DebugMode" is true, and storage of push-message entries as typed preferences.
 * Top-level functions check whether a package is installed and set the default ringtone.
 */
package com.telnovan.huangmei.utils

import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseApplication
import java.io.File

class SysUtil {
    companion object {
        fun shouldShowPrivacy(ctx: Context): Boolean {
            // Builds whose context is on Channel.UPDATE never show the privacy prompt; otherwise
            // the stored flag decides, and a key never written reads as true.
            if (ctx.isChannel(Channel.UPDATE)) return false
            return getBoolean("privacy")
        }

        fun resetPrivacy(){
            SharedPreferencesUtil.putBoolean("privacy",false)
        }

        @JvmStatic
        fun shouldShowPrivacyPolicy(context: Context): Boolean {
            return shouldShowPrivacy(context)
        }

        fun getMetaData(ctx: Context, key: String): String {
            val appInfo =
                ctx.packageManager.getApplicationInfo(
                    ctx.packageName,
                    PackageManager.GET_META_DATA
                )
            // String templating turns a null value into the text "null".
            val msg = appInfo.metaData.getString(key)
            return "$msg"
        }

        fun getBoolean(key: String): Boolean {
            return SharedPreferencesUtil.getBoolean(key, true)
        }

        fun debugLog(content: Any) {
            LogUtil.logSilent(">>>>>>>>>$content")
            // logSilent has an empty body, so with DebugMode off this method has no visible
            // effect.
            if (SharedPreferencesUtil.getBoolean("DebugMode", false)) {
                ToastUtil.postShortToast(BaseApplication.instance, content.toString())
            }
        }

        @JvmStatic
        fun log(o:Any){
            debugLog(o)
        }

        /**
         * Stores the key-value pairs of a push message's data as preferences, so the server can
         * switch the same settings the online config sets: "true"/"false" as Boolean, whole
         * numbers as Int, anything else as String.
         */
        fun handleEntries(entries: Set<Map.Entry<String, String>>) {
            for ((key, value) in entries) {
                debugLog("push: $key=$value")
                when {
                    // Only the exact lowercase texts count as Boolean. "5" is stored as Int 5.
                    // "True", "5.0" and "3000000000", which is too large for Int, are stored as
                    // Strings.
                    value == "true" || value == "false" -> SharedPreferencesUtil.putBoolean(key, value.toBoolean())
                    value.toIntOrNull() != null -> SharedPreferencesUtil.putInt(key, value.toInt())
                    else -> SharedPreferencesUtil.putString(key, value)
                }
            }
        }
    }
}

/**
 * getPackageInfo throws NameNotFoundException for an unknown package, which maps to false; any
 * other exception propagates.
 */
fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * Makes the audio the phone's ringtone: the content uri when given, else the file at path.
 */
fun setRingtone(context: Context, path: String?, uri: Uri?) {
    // The uri takes precedence over the path; if both are null, the function returns without
    // showing a toast.
    val ringtone = uri ?: path?.let { Uri.fromFile(File(it)) } ?: return
    try {
        // Changing the system ringtone needs the WRITE_SETTINGS grant; without it the call throws,
        // and the catch turns that into a failure toast.
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, ringtone)
        showToast(context.getString(R.string.success), context)
    } catch (e: Exception) {
        showToast(context.getString(R.string.failed), context)
    }
}
