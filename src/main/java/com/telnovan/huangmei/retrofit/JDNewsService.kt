/*
 * Declares a suspending news search GET; a null q or f is left out of the URL.
 */
package com.telnovan.huangmei.retrofit

import com.telnovan.huangmei.mvvm.jdapi.News360Response

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface JDNewsService {
    @GET("/s")
    suspend fun search(@Query("q") q: String?, @Query("f") f: String?): Response<News360Response>?
}
