/*
 * Builds one Gson-backed Retrofit client for mvsearch.kugou.com exposing KgSearchService.
 */
package com.telnovan.huangmei.retrofit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class KgMp4SearchApi {
    /**
     * With no getApi in the companion, callers reach the shared instance as ApiHolder.api.
     */
    object ApiHolder {
        val api = KgMp4SearchApi()
    }

    val service: KgSearchService

    init {
        val retrofit=Retrofit.Builder()
            .baseUrl("http://mvsearch.kugou.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        service=retrofit.create(KgSearchService::class.java)
    }

    companion object {

    }
}
