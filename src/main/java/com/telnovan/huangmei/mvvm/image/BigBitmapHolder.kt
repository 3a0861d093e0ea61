package com.telnovan.huangmei.mvvm.image

import android.graphics.Bitmap

/**
 * 全屏显示的大图：DisplayBitmapActivity.start 放入，页面关闭时清空（Bitmap 太大，不能放进 Intent）。
 */
object BigBitmapHolder {
    /**
     * A static reference keeps the bitmap in memory until it is set back to null.
     */
    var bitmap: Bitmap? = null
}
