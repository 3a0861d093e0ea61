/*
 * Lazily builds one Retrofit client and serves its JDNewsService via getApi.
 */
package com.telnovan.huangmei.retrofit

import retrofit2.Retrofit

class JDNewsApi {
    companion object {
        const val BASE_URL = "http://m.look.360.cn/"
        fun getApi(): JDNewsApi {
            return ApiHolder.api
        }
    }
    object ApiHolder {
        val api= JDNewsApi()
    }

    val service:JDNewsService
    init {
        // Setting system property api.news360.base replaces BASE_URL; Retrofit rejects a value not
        // ending in a slash.
        val retrofit=Retrofit.Builder()
            .baseUrl(System.getProperty("api.news360.base", BASE_URL))
            .addConverterFactory(YjyGsonConverterFactory.create())
            .build()
        service=retrofit.create(JDNewsService::class.java)
    }

}
