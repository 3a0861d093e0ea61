package com.telnovan.huangmei.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.telnovan.huangmei.R
import java.io.IOException

/**
 * Opens the app's page (or the page of the app with that package id) in the installed app store,
 * or in the browser when there is no store.
 */
fun Context.rateApp() = rateApp(this, packageName)

fun rateApp(context: Context, id: String) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
    } catch (e: Exception) {
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
            )
        } catch (e: Exception) {
            // Neither a store nor a browser could open the page.
            showToast(context.getString(R.string.open_failed), context)
        }
    }
}

// Opens the dialer; the user types the number.
fun Context.dialNumber() {
    try {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:")))
    } catch (e: Exception) {
        showToast(getString(R.string.open_failed), this)
    }
}

// Opens the Weibo app, or Weibo's site when the app is missing.
fun openWeibo(context: Context) {
    // getLaunchIntentForPackage returns null when the Weibo package is not installed.
    val intent = context.packageManager.getLaunchIntentForPackage("com.sina.weibo")
        ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://weibo.com"))
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        showToast(context.getString(R.string.open_failed), context)
    }
}

fun setWallpaper(context: Context, path: String) {
    // decodeFile returns null for a missing file or one that cannot be decoded.
    val bitmap = BitmapFactory.decodeFile(path)
    if (bitmap == null) {
        showToast(context.getString(R.string.failed), context)
        return
    }
    try {
        WallpaperManager.getInstance(context).setBitmap(bitmap)
        showToast(context.getString(R.string.success), context)
    } catch (e: IOException) {
        showToast(context.getString(R.string.failed), context)
    }
}

// The text of an asset file, "" when it is missing.
fun readAssetFile(context: Context, name: String): String = try {
    context.assets.open(name).bufferedReader().use { it.readText() }
} catch (e: IOException) {
    ""
}

// Height of the on-screen navigation bar in pixels, 0 when the system has none.
fun getNavigationBarHeight(activity: Activity): Int {
    // getIdentifier returns 0 when the platform has no dimen of that name.
    val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
}

fun getClipboardText(context: Context): String {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = clipboard.primaryClip ?: return ""
    if (clip.itemCount == 0) return ""
    // Only the first clip item is read. coerceToText turns a uri or intent item into text.
    return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
}

fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The app name becomes the clip's label.
    clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text))
}
