/*
 * Declares the damai search request, a GET whose keyword travels as a query parameter.
 */
package com.telnovan.huangmei.retrofit

import com.telnovan.huangmei.gather.show.DmResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface DmShowService {
    /**
     * A null keyword leaves the keyword parameter out of the URL entirely.
     */
    @Headers(value = *["referer:  https://search.damai.cn/search.html"])
    @GET("/searchajax.html")
    fun search(@Query("keyword") keyword: String?): Call<DmResponse>
}
