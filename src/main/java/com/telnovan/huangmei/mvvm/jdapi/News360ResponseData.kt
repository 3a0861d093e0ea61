/*
 * Callers can reach only result, a nullable ArrayList of News360ResponseResult; the other
 * seventeen fields are private.
 */
package com.telnovan.huangmei.mvvm.jdapi

/**
 * As a data class, equals, hashCode and toString cover all eighteen properties, private ones
 * included.
 */
data class News360ResponseData(
    private val consume: Int,
    private val count: Int,
    private val currentFlag: Boolean,
    private val currentQ: String,
    private val dspcnt: Int,
    private val errno: Int,
    private val extra_count: Int,
    private val extra_result: List<Any>,
    private val news_pdate_distribution: String,
    private val q: String,
    private val query_footprint: String,
    private val querytype: String,
    val result: ArrayList<News360ResponseResult>?,
    private val retry: Int,
    private val sid: String,
    private val start: Int,
    private val stat: Int,
    private val total: Int
)
