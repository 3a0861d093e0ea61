package com.telnovan.huangmei.utils

/**
 * Links used when the app itself is shared: its home page.
 */
object GlobalSettings {
    @JvmField
    val shareUrl = "http://opera-home.example/"

    @JvmField
    val shareImageUrl = "http://opera-home.example/"
}
