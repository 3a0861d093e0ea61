/*
 * Builds one Retrofit client for search.damai.cn and hands out its DmShowService through getApi.
 */
package com.telnovan.huangmei.retrofit

import retrofit2.Retrofit

class DmShowApi {
    /**
     * Initialized on first access, so the single client is built only once.
     */
    object ApiHolder {
        val api = DmShowApi()
    }

    val service: DmShowService

    init {
        val retrofit=Retrofit.Builder()
            .baseUrl("https://search.damai.cn/")
            .addConverterFactory(YjyGsonConverterFactory.create())
            .build()
        service=retrofit.create(DmShowService::class.java)
    }

    companion object {
        fun getApi(): DmShowApi {
            return ApiHolder.api
        }
    }
}
