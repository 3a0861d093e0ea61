package com.telnovan.huangmei.mvvm.sgApi

/**
 * Answer of Kugou's MV search: data.songs lists the matches. Every field has a default, so Gson
 * builds the objects with their no-argument constructors.
 */
data class KgSongSearchResponse(
    val data: Data? = null
) {
    data class Data(
        val songs: List<Song>? = null
    )

    /**
     * imgKey names the cover: its first 8 characters are the cover's folder.
     */
    data class Song(
        val songId: Long = 0,
        val songName: String = "",
        val imgKey: String = ""
    )
}
