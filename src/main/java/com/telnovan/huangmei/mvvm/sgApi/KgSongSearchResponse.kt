package com.telnovan.huangmei.mvvm.sgApi

/**
 * 酷狗歌曲搜索的返回。imgKey 为 MV 封面图片的 key，songName 中命中的词以 <em></em> 标出。
 */
class KgSongSearchResponse {
    var data: Data? = null

    class Data {
        /**
         * Both data and songs may be null, so read them with safe calls.
         */
        var songs: List<Song>? = null
    }

    class Song {
        var songId = 0L
        var songName = ""
        var imgKey = ""
    }
}
