/*
 * One audio item; XmlyAlbumActivity fills the title, duration, small cover, playUrl64 and album,
 * plays only playUrl64, and refuses tracks where it is empty.
 */
package com.telnovan.huangmei.mvvm.xmly.holder

/**
 * 列表中显示的一条喜马拉雅音频。duration 单位为秒；播放地址可能为空串。
 */
class Track {
    var trackTitle = ""
    var trackIntro: String? = null
    var duration = 0
    var coverUrlSmall: String? = null
    var coverUrlMiddle: String? = null
    var coverUrlLarge: String? = null
    var album: SubordinatedAlbum? = null
    var playUrl32 = ""
    var playUrl64 = ""
    var playUrl24M4a = ""
    var playUrl64M4a = ""
    var playUrlAmr = ""
    var downloadUrl = ""
}
