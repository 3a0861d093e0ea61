/*
 * The album of a Track; XmlyAlbumActivity sets the id, title and large cover, so validCover then
 * yields that cover or null.
 */
package com.telnovan.huangmei.mvvm.xmly.holder

/**
 * 音频所属的专辑。
 */
class SubordinatedAlbum {
    var albumId = 0L
    var albumTitle: String? = null
    var coverUrlSmall: String? = null
    var coverUrlMiddle: String? = null
    var coverUrlLarge: String? = null

    /** 第一个不为空的封面，大图优先。 */
    val validCover: String?
        get() = listOf(coverUrlLarge, coverUrlMiddle, coverUrlSmall).firstOrNull { !it.isNullOrEmpty() }
}
