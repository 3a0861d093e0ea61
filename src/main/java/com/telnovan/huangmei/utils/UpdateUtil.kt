/*
 * Decides whether and how to offer an app update. checkUpdate reads a cached latest version code
 * from SharedPreferencesUtil, and only when it exceeds 230 does it continue. It then shows either
 * a web-page update dialog, if an update_web_url is stored, or a dialog built from the newest
 * AppVersion fetched from Bmob. The Bmob callback is bridged into a coroutine through
 * FetchVersionInfoListener. The fetch runs on Dispatchers.Default and the dialog is built on
 * Dispatchers.Main.
 */
package com.telnovan.huangmei.utils

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import cn.bmob.v3.BmobQuery

import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.framework.WebViewPresenter
import com.telnovan.huangmei.mvvm.config.AppVersion

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateUtil {
    companion object {
        /**
         * Assigned only in showUpdateDialog, so reading it before a version dialog has been
         * created throws UninitializedPropertyAccessException.
         */
        lateinit var dialog: AlertDialog

        fun checkUpdate(
            showToast: Boolean = true,
            uiAction: Boolean = false,
            activity: Activity?
        ) {
            // A null activity makes the whole check a no-op, with no toast.
            activity?.let {
                // A missing value defaults to 0, so nothing is offered. For example, a stored 231
                // proceeds, while 230 falls to the optional toast.
                if (SharedPreferencesUtil.getInt("latest_version_code", 0) > 230) {
                    if (SharedPreferencesUtil.getString("update_web_url").isNotEmpty()) {
                        showWebUpdate(it, showToast)
                    } else {
                        usingUpdate(showToast, uiAction, activity)
                    }
                } else {
                    if (showToast) showToast(it.getString(R.string.latest_version_current), it)
                }
            }
        }

        /**
         * 0 is treated as unset. Otherwise only values above 230 count, so 0 and 200 give false
         * and 240 gives true.
         */
        private fun isForceCodeValid(code: Int): Boolean {
            return when (code) {
                0 -> false
                else -> code > 230
            }
        }

        private fun startUpdate(activity: Activity, newVersionInfo: AppVersion) {
            WebViewPresenter.openPage(activity, newVersionInfo.apkDownloadUrl, activity.getString(R.string.update))
        }

        /**
         * Suspends until Bmob calls back. The query keeps rows with status above 0, sorts by
         * versionCode descending through the "-" prefix, and limits to one row, so the listener's
         * first element is the newest version.
         */
        private suspend fun fetchNewVersioninfo(): AppVersion? {
            return suspendCoroutine { cont ->
                BmobQuery<AppVersion>()
                    .addWhereGreaterThan("status", 0)
                    .order("-versionCode")
                    .setLimit(1)
                    .findObjects(
                        FetchVersionInfoListener(cont)
                    )
            }
        }

        private fun showUpdateDialog(activity: Activity, versionInfo: AppVersion) {
            AlertDialog.Builder(activity).apply {
                setTitle(activity.getString(R.string.new_update_available) + ":${versionInfo.versionName}")
                // A blank description leaves the dialog without a message body.
                if (versionInfo.versionDesc.isNotBlank()) setMessage(versionInfo.versionDesc)
                setPositiveButton(context.getString(R.string.update)) { _, _ ->
                    startUpdate(
                        activity,
                        versionInfo
                    )
                    // Counts an install attempt after the download page is opened.
                    versionInfo.incrementCounter("updateCount") //更新安装人数统计
                }
                // When the force code is valid, there is no negative button and the dialog cannot
                // be cancelled, so Update is the only way to close it.
                if (!isForceCodeValid(versionInfo.forceBelowCode)) {
                    setNegativeButton(activity.getString(R.string.not_update_now)) { _, _ ->

                    }
                    setCancelable(true)
                } else setCancelable(false)
            }.create().also {
                dialog = it
                it.show()
            }
        }

        //默认情况下，强制升级将无法取消
        private fun usingUpdate(
            showToast: Boolean = true,
            uiAction: Boolean = false,
            activity: Activity
        ) {
            // A null result or an empty download URL ends the coroutine without any UI.
            GlobalScope.launch(Dispatchers.Default) {
                val newVersionInfo = fetchNewVersioninfo() ?: return@launch
                if (newVersionInfo.apkDownloadUrl.isEmpty()) return@launch

                // The dialog must be created and shown on the main thread.
                withContext(Dispatchers.Main) {
                    showUpdateDialog(
                        activity,
                        newVersionInfo
                    )
                }
                // Runs back on Dispatchers.Default once the dialog has been shown, so showCount
                // counts displays.
                newVersionInfo.incrementCounter("showCount")
            }
        }

        private fun showWebUpdate(activity: Activity, showToast: Boolean = true) {
            if (SharedPreferencesUtil.getInt("latest_version_code", 0) > 230) {
                AlertDialog.Builder(activity).apply {
                    setTitle(activity.getString(R.string.new_update_available))
                    setMessage("")
                    // The URL is read again from preferences when the button is clicked, not when
                    // the dialog is built.
                    setPositiveButton(activity.getString(R.string.update)) { _, _ ->
                        WebViewPresenter.openWebPage(
                            activity,
                            SharedPreferencesUtil.getString("update_web_url")
                        )
                    }
                    setNegativeButton(activity.getString(R.string.not_update_now)) { _, _ ->

                    }
                }.show()
            } else {
                if (showToast) showToast(activity.getString(R.string.latest_version_current))
            }
        }
    }
}
