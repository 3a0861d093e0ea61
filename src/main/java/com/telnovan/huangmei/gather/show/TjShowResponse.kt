package com.telnovan.huangmei.gather.show

/**
 * Answer of tjyy8's show search: info lists the shows whose name matches.
 */
data class TjShowResponse(
    val info: ArrayList<TjShow>?
)
