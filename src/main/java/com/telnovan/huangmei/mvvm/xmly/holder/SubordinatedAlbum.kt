package com.telnovan.huangmei.mvvm.xmly.holder

/**
 * 音频所属的专辑。
 */
class SubordinatedAlbum {
    var albumId = 0L
    var albumTitle: String? = null
    var coverUrlLarge: String? = null
}
