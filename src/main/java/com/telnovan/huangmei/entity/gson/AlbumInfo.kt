/*
 * Holds one album's details, such as pricing, play and track counts, timestamps and author data,
 * as a single mutable record in which every field is nullable and has a default.
 */
package com.telnovan.huangmei.entity.gson

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor on the JVM. The data class supplies equals, hashCode, toString and copy over all 36
 * properties. Any field can still be set to null even though each default is non-null.
 */
data class AlbumInfo(
    var albumType: Int? = 0,
    var albumVipPayType: Int? = 0,
    var category_id: Int? = 0,
    var category_title: String? = "",
    var comments_count: Int? = 0,
    var count_comment: Int? = 0,
    var cover_path: String? = "",
    var created_at: Long? = 0,
    var discounted_price: Double? = 0.0,
    var display_discounted_price_with_unit: String? = "",
    var display_price_with_unit: String? = "",
    var id: Long? = 0,
    var intro: String? = "",
    var isNoCopyright: Boolean? = false,
    var isVipFree: Boolean? = false,
    var is_finished: Int? = 0,
    var is_paid: Boolean? = false,
    var is_v: Boolean? = false,
    var nickname: String? = "",
    var play: Long? = 0,
    var price: Double? = 0.0,
    var priceUnit: String? = "",
    var price_type_enum: Int? = 0,
    var price_type_id: Int? = 0,
    var recommend_reason: String? = "",
    var refund_support_type: Int? = 0,
    var score: Float? = 0f,
    var serialState: Int? = 0,
    var title: String? = "",
    var tracks: Long? = 0,
    var type: String? = "",
    var uid: Int? = 0,
    var updated_at: Long? = 0,
    var user_source: String? = "",
    var verify_type: Int? = 0,
    var vipFreeType: Int? = 0
)
