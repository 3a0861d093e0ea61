/*
 * Reads the display metrics of the context's resources to give the screen size in pixels and the
 * density, and converts between dp and px using that density.
 */
package com.telnovan.huangmei.utils

import android.content.Context
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.ViewConfiguration

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Float {
        return context.resources.displayMetrics.widthPixels.toFloat()
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Float {
        return context.resources.displayMetrics.heightPixels.toFloat()
    }

    @JvmStatic
    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        val density = getDensity(context)
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (dp * density + .5f).toInt()
    }

    @JvmStatic
    fun pxToDp(context: Context, px: Float): Int {
        val density = getDensity(context)
        // This conversion truncates, so 28 px at density 2.75 gives 10.18 and returns 10.
        return (px / density).toInt()
    }

    @JvmStatic
    fun getScreenWidthDp(context: Context): Int {
        return pxToDp(context, getScreenWidth(context))
    }

    @JvmStatic
    fun hasNoHardwareKeys(context: Context?): Boolean {
        if (context==null) return false
        val hasMenuKey: Boolean
        val hasBackKey: Boolean
        hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey()
        hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        // True only when the device reports neither a permanent menu key nor a back key; a null
        // context gives false.
        return !hasMenuKey && !hasBackKey
    }
}
