/*
 * Lazily builds one Gson-backed Retrofit client for is.snssdk.com and hands out its TTNewsService
 * through getApi.
 */
package com.telnovan.huangmei.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TTNewsApi {
    companion object {
        const val BASE_URL = "http://is.snssdk.com/"

        fun getApi(): TTNewsApi {
            return ApiHolder.api
        }
    }
    /**
     * Initialized once on first access, so all getApi callers share a single client.
     */
    object ApiHolder {
        val api= TTNewsApi()
    }

    val service:TTNewsService
    init {
        val retrofit=Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        service=retrofit.create(TTNewsService::class.java)
    }
}
