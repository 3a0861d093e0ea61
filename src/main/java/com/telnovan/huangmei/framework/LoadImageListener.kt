/*
 * Receives the decoded Bitmap, or notice of a cleared load, from loadImageWithListener.
 */
package com.telnovan.huangmei.framework

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

interface LoadImageListener {
    fun onResourceReady(bitmap: Bitmap)

    fun onLoadCleared(drawable: Drawable?)
}
