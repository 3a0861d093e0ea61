/*
 * Asks the user to allow notifications when the app may not post them. promptIfNeeded keeps a
 * timestamp under the preference key "notiDialogTime". The first call only stores the current
 * time. Later calls show the dialog once at least a second has passed since that time. This method
 * writes the key only while it is blank, so the stored time marks the first check and not the last
 * prompt. The dialog's positive button either requests the runtime permission or opens the system
 * notification settings.
 */
package com.telnovan.huangmei.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.telnovan.huangmei.R

object NotificationPermissionUtil {
    @JvmStatic
    fun promptIfNeeded(ctx: Activity) {
        // A destroyed activity cannot host a dialog, and if notifications are already enabled
        // there is nothing to ask.
        if (ctx.isDestroyed || areNotificationsEnabled(ctx)) {
            return
        }
        val showTime = SharedPreferencesUtil.getString("notiDialogTime")!!
        if (showTime.isNotBlank()) {
            // If the stored value cannot be parsed, lastTime stays 0, so the elapsed time is the
            // whole epoch time and the dialog shows.
            var lastTime = 0L
            try {
                lastTime = showTime.toLong()
            } catch (_: Exception) {
            }
            SysUtil.log(System.currentTimeMillis() - lastTime)
            // Example: a stored 5000 and a current time of 5800 give 800, below 1000 ms, so
            // nothing shows; at 6000 the dialog appears.
            if (System.currentTimeMillis() - lastTime >= 1000L) {
                showPermissionDialog(ctx)
            }
        } else {
            SharedPreferencesUtil.putString(
                "notiDialogTime",
                System.currentTimeMillis().toString()
            )
        }
    }

    @JvmStatic
    fun areNotificationsEnabled(ctx: Activity): Boolean {
        val notificationManagerCompat: NotificationManagerCompat =
            NotificationManagerCompat.from(ctx)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    /**
     * 跳转到系统设置页面
     */
    private fun openNotificationSettings(context: Context) {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // From Android 8.0 the settings screen reads the package from the EXTRA_APP_PACKAGE
            // key; older versions read the app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android 8.0引导
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName);
            } else {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            println(" cxx   pushPermission problem")
        }
    }

   private fun onOpenClicked(activity: Activity, di: DialogInterface, i: Int) {
        requestNotificationPermission(activity)
    }

    private fun onCancelClicked(di: DialogInterface, i: Int) {
    }

    @JvmStatic
    fun showPermissionDialog(activity: Activity) {
        val title = activity.getString(R.string.tip)
        val msg = """
                ${activity.getString(R.string.music_play_need_notification)}
                """.trimIndent()
        // Because the dialog is cancelable, pressing back closes it the same way as the negative
        // button, whose handler does nothing.
        AlertDialog.Builder(activity).setMessage(msg)
            .setCancelable(true)
            .setPositiveButton(activity.getString(R.string.open)) { di, i -> onOpenClicked(activity, di, i) }
            .setNegativeButton(activity.getString(R.string.open_no), ::onCancelClicked)
            .setTitle(title)
            .create()
            .show()
    }


    fun requestNotificationPermission(ctx: Activity) {
        // The system permission dialog is requested, with request code 100, only when a rationale
        // may be shown and the device runs API 33 or later; every other case opens the settings
        // screen.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                ctx,
                Manifest.permission.POST_NOTIFICATIONS
            )
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(
                    ctx,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
            } else {
                // Android < 33, open settings for user to manually allow notifications.
                openNotificationSettings(ctx)
            }
        } else {
            openNotificationSettings(ctx)
        }
    }


}
