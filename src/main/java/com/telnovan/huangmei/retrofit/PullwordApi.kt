/*
 * Builds one Retrofit client for api.pullword.com and exposes its PullwordService.
 */
package com.telnovan.huangmei.retrofit

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

class PullwordApi {

    val service: PullwordService

    init {
        // The scalars converter reads bodies as plain values such as String rather than parsed
        // JSON objects.
        val retrofit= Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
        service=retrofit.create(PullwordService::class.java)
    }

    object ApiHolder {
        val api= PullwordApi()
    }

    companion object {
        const val BASE_URL = "http://api.pullword.com/"
    }
}
