/*
 * Search response whose data is non-null and defaults to DataX(), while ret stays nullable.
 */
package com.telnovan.huangmei.entity.gson

data class HxmlySearchEntity(
    var data: DataX = DataX(),
    var ret: Int? = 0
)
