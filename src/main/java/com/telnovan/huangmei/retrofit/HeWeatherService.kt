/*
 * Declares the current-weather GET, sending key and location as query parameters.
 */
package com.telnovan.huangmei.retrofit

import com.telnovan.huangmei.mvvm.organization.HeWeatherJsonInfo

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface HeWeatherService {
    /**
     * The leading slash resolves this path from the base URL's host root.
     */
    @GET("/s6/weather/now")
    fun getNow(@Query("key") key: String, @Query("location") location: String): Call<HeWeatherJsonInfo>
}
