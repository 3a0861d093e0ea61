/*
 * Response wrapper with a nullable Data payload, a message and an integer ret, each with a
 * non-null default.
 */
package com.telnovan.huangmei.entity.gson

data class HxmlyEntiry(
    var data: Data? = Data(),
    var msg: String? = "",
    var ret: Int? = 0
)
