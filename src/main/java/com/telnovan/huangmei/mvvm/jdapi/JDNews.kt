/*
 * Holds one news item; every property has a default, so a no-argument constructor exists, and only
 * pic, time, title and url are reassignable.
 */
package com.telnovan.huangmei.mvvm.jdapi

data class JDNews(
    private val addtime: Int = 0,
    private val content: String = "",
    private val gallery: String = "",
    var pic: String = "",
    private val src: String = "",
    var time: String = "",
    var title: String = "",
    var url: String = "",
    val weburl: String = "",

    private val displayTime: String = ""
)
