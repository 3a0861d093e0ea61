package com.telnovan.huangmei.mvvm.jdapi

import com.google.gson.annotations.SerializedName
import com.telnovan.huangmei.retrofit.JdnNews

/**
 * Body of a JD (showapi) news search answer; pagebean.contentlist holds the articles.
 */
class SHOWAPI_RES_BODY(
    val pagebean: Pagebean?
)

/**
 * Left null when the answer has no list.
 */
class Pagebean(
    @SerializedName("contentlist")
    val contentList: ArrayList<JdnNews>?
)
