package com.telnovan.huangmei.mvvm.xmly.holder

/**
 * 音频所属的专辑。
 */
class SubordinatedAlbum {
    var albumId = 0L
    var albumTitle: String? = null
    var coverUrlLarge: String? = null

    // 可直接加载的封面地址：没有协议的地址（喜马拉雅有时只给 "//host/path" 或 "host/path"）补上 http://
    val validCover: String?
        get() = coverUrlLarge?.let { if (it.isEmpty() || it.startsWith("http")) it else "http://" + it.removePrefix("//") }
}
