package com.telnovan.huangmei.entity

/**
 * 淘宝客商品，字段名与接口返回的 json 一致。
 */
class NTbkItemBean {
    var title: String? = null
    var pict_url: String? = null
    var zk_final_price: String? = null
    var nick: String? = null
    var provcity: String? = null

    // 月销量
    var soldCount: String? = null

    // 天猫/官方店铺
    var isOfficial = false
}
