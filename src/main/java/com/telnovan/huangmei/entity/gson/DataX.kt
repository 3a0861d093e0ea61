/*
 * Pairs album and track view holders, each defaulting to a new instance built with no arguments.
 */
package com.telnovan.huangmei.entity.gson

data class DataX(
    var albumViews: AlbumViews? = AlbumViews(),
    var trackViews: TrackViews? = TrackViews()
)
