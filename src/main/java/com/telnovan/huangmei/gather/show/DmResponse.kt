/*
 * Parsed show-search reply; both levels start null, so check each.
 */
package com.telnovan.huangmei.gather.show

/**
 * 大麦网演出搜索的返回，pageData.resultData 为搜到的演出。
 */
class DmResponse {
    var pageData: PageData? = null

    class PageData {
        var resultData: List<DmShow>? = null
    }
}
