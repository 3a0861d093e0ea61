/*
 * Wraps a news reply; every field is nullable and only result is public.
 */
package com.telnovan.huangmei.mvvm.jdapi

data class JDNewsResponse(
    private val charge: Boolean?,
    private val code: String?,
    private val msg: String?,
    val result: JdNewsResult?
)
