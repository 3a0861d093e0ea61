/*
 * Groups a message, an Int status and a nullable result, all private.
 */
package com.telnovan.huangmei.mvvm.jdapi

class JdNewsResults(
    private val msg: String,
    private val result: JdNewsResult?,
    private val status: Int
)
