/*
 * Declares three GET requests, for category album pages, an album's track records and album search
 * results; each argument becomes a query parameter.
 */
package com.telnovan.huangmei.retrofit

import com.telnovan.huangmei.entity.gson.HxmlyEntiry
import com.telnovan.huangmei.entity.gson.HxmlySearchEntity

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface HxmlyService {
    /**
     * Every argument is required here; Int values are sent as their decimal text.
     */
    @GET("/revision/category/queryCategoryPageAlbums")
    fun queryCategoryAlbums(@Query("useCache") useCache: String,
                     @Query("page") page: Int,
                     @Query("perPage") perPage: Int,
                     @Query("sort") sort: Int,
                     @Query("meta") meta: String,
                     @Query("subcategory") subcategory: String,
                     @Query("category") category: String): Call<HxmlyEntiry>


    /**
     * Shares HxmlyEntiry with queryCategoryAlbums as its response type; asc goes out as the text
     * true or false.
     */
    @GET("/m-revision/common/album/queryAlbumTrackRecordsByPage")
    fun queryAlbumTrackRecords(@Query("albumId") albumId: String,
                        @Query("page") page: Int,
                        @Query("pageSize") pageSize: Int,
                        @Query("asc") asc: Boolean,
                        @Query("countKeys") countKeys: String,
                        @Query("v") v: String): Call<HxmlyEntiry>


    /**
     * Only this call maps to HxmlySearchEntity; page and rows are sent as plain numbers, e.g.
     * page=2&rows=20.
     */
    @GET("/m-revision/page/search")
    fun searchAlbums(@Query("kw") keyword: String,
                     @Query("core") core: String,
                     @Query("page") page: Int,
                     @Query("rows") rows: Int): Call<HxmlySearchEntity>
}
