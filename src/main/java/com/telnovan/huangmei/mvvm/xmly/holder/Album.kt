/*
 * XmlyAlbumActivity.intoActivity reads the id, title, intro and large cover from it.
 */
package com.telnovan.huangmei.mvvm.xmly.holder

/**
 * 列表中显示的一个喜马拉雅专辑。
 */
class Album {
    var id = 0L
    var albumTitle: String? = null
    var albumIntro: String? = null
    var coverUrlLarge: String? = null
    var playCount = 0L
    var includeTrackCount = 0L
}
