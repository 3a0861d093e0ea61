package com.telnovan.huangmei.retrofit

import com.telnovan.huangmei.mvvm.sgApi.KgSongSearchResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Kugou MV search; its answer is read by SearchKgVideosCallback. Matched words in song names come
 * wrapped in <em> tags.
 */
interface KgSearchService {
    @GET("/mv_search")
    fun search(@Query("keyword") keyword: String,
               @Query("page") page: Int,
               @Query("pagesize") pageSize: Int): Call<KgSongSearchResponse>
}
