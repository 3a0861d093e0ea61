package com.telnovan.huangmei.entity.gson

/**
 * One album of a search result; albumInfo is null when the payload holds an explicit null.
 */
data class Album(
    var albumInfo: AlbumInfo? = AlbumInfo()
)
