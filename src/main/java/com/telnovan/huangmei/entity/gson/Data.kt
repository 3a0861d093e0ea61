/*
 * Holds one page of results: albums, track details, album views, page position, page size and
 * total. Every field is nullable but defaults to an empty list, zero or a new PageConfig.
 */
package com.telnovan.huangmei.entity.gson

import com.telnovan.huangmei.mvvm.xmly.HmAlbum
import com.telnovan.huangmei.mvvm.xmly.HmTrack

data class Data(
        var albums: List<HmAlbum>? = listOf(),
        var page: Int? = 0,
        var pageConfig: PageConfig? = PageConfig(),
        var pageSize: Int? = 0,
        var total: Int? = 0,
        var trackDetailInfos: List<HmTrack>? = listOf(),
        var albumViews: List<HmAlbum>? = listOf()
)
