/*
 * Holds one flat, immutable record of show listing values, with no behavior beyond the equality,
 * hashing, copy and toString methods Kotlin generates from its constructor properties.
 */
package com.telnovan.huangmei.gather.show

/**
 * Every property is nullable, so callers must handle any value being absent; the four tag lists
 * hold List<Any?>, leaving their element types unchecked.
 */
data class DmShow(
    val activityTags: List<Any?>?,
    val actors: String?,
    val business: Int?,
    val categoryid: Int?,
    val categoryname: String?,
    val cityid: Int?,
    val cityname: String?,
    val couponTags: List<Any?>?,
    val description: String?,
    val id: String?,
    val imgurl: String?,
    val isAtmospheric: Boolean?,
    val iseticket: Int?,
    val isgeneralagent: Int?,
    val issuperticket: Int?,
    val isxuanzuo: Int?,
    val name: String?,
    val nameNoHtml: String?,
    val price: Float?,
    val price_str: String?,
    val pricehigh: Float?,
    val privilegeTags: List<Any?>?,
    val projectid: Long?,
    val promotionTags: List<Any?>?,
    val showstatus: String?,
    val showtag: String?,
    val showtime: String?,
    val sitestatus: Int?,
    val subcategoryid: Int?,
    val subcategoryname: String?,
    val subhead: String?,
    val venue: String?,
    val venuecity: String?,
    val venueid: Int?,
    val verticalPic: String?
)
