package com.telnovan.huangmei.entity.gson

import com.telnovan.huangmei.mvvm.xmly.holder.Album

/**
 * Defaults to an empty list so an instance built without arguments holds no albums.
 */
data class AlbumViews(
    var albums: List<Album>? = listOf()
)
