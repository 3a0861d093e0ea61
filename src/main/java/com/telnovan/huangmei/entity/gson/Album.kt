package com.telnovan.huangmei.entity.gson

/**
 * One album of a Ximalaya search answer (data.albumViews.albums).
 */
data class Album(
    var albumInfo: AlbumInfo? = null
)
