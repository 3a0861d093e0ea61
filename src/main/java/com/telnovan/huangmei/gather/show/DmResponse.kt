package com.telnovan.huangmei.gather.show

/**
 * Answer of damai's /searchajax.html: pageData.resultData lists the matching shows.
 */
data class DmResponse(
    val pageData: DmPageData?
)

data class DmPageData(
    val resultData: List<DmShow>?
)
