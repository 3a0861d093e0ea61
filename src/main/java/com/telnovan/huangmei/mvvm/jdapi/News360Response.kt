/*
 * Top-level reply: only the nullable data is public; errmsg and errno stay private.
 */
package com.telnovan.huangmei.mvvm.jdapi

data class News360Response(
    val data: News360ResponseData?,
    private val errmsg: String,
    private val errno: Int
)
