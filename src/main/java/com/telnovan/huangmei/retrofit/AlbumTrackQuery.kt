package com.telnovan.huangmei.retrofit

import com.telnovan.huangmei.entity.gson.HxmlySearchEntity

import retrofit2.Call

/**
 * Ximalaya search by kind: core "album" fills data.albumViews, core "track" fills
 * data.trackViews. Callers ask for the first page only.
 */
object AlbumTrackQuery {
    /**
     * Results per search; matches past the first 20 are never fetched.
     */
    const val PAGE_SIZE = 20

    /**
     * Always page 1; core picks whether albums or tracks come back.
     */
    fun search(service: HxmlyService, keyword: String, core: String): Call<HxmlySearchEntity> {
        return service.searchAlbums(keyword, core, 1, PAGE_SIZE)
    }
}

/**
 * Albums whose title or intro match the keyword.
 */
fun HxmlyService.searchAlbums(keyword: String): Call<HxmlySearchEntity> {
    // Albums come back in data.albumViews.
    return AlbumTrackQuery.search(this, keyword, "album")
}
