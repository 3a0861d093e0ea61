/*
 * Declares a form-encoded POST sending the keyword as the name field, so the body reads
 * name=<encoded keyword>.
 */
package com.telnovan.huangmei.retrofit

import com.telnovan.huangmei.gather.show.TjShowResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TjShowService {
    @FormUrlEncoded
    @POST("/ajax/repOrplaceSearchReportire")
    fun search(@Field("name") keyword: String): Call<TjShowResponse>
}
