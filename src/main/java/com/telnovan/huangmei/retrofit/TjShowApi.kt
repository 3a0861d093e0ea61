/*
 * Lazily builds one Retrofit client for weixin.tjyy8.com and serves its TjShowService via getApi.
 */
package com.telnovan.huangmei.retrofit

import retrofit2.Retrofit

class TjShowApi {
    object ApiHolder {
        val api = TjShowApi()
    }

    val service: TjShowService

    init {
        // The service's leading-slash path replaces this base path, so requests hit
        // /ajax/repOrplaceSearchReportire at the host root.
        val retrofit=Retrofit.Builder()
            .baseUrl("http://weixin.tjyy8.com/ajax/repOrplaceSearchReportire/")
            .addConverterFactory(YjyGsonConverterFactory.create())
            .build()
        service=retrofit.create(TjShowService::class.java)
    }

    companion object {
        fun getApi(): TjShowApi {
            return ApiHolder.api
        }
    }
}
