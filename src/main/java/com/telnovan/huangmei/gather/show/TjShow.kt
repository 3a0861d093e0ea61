package com.telnovan.huangmei.gather.show

/**
 * One show of tjyy8's search answer. Every field is nullable, so absent keys are left null.
 */
data class TjShow(
    val id: String?,
    val name: String?,
    val price: String?,
    val showPlace: String?,
    val showTime: String?,
    val url_thumb: String?
)
