/*
 * Wraps a nullable album list that defaults to an empty list when constructed without arguments.
 */
package com.telnovan.huangmei.entity.gson

data class AlbumViews(
    var albums: List<Album>? = listOf()
)
