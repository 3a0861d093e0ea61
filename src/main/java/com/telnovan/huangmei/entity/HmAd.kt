package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobObject

/**
 * 首页的广告、推荐位。location 为显示位置（见伴生对象中的常量，不区分大小写），点击打开 targetUrl。
 */
class HmAd : BmobObject() {
    var title = ""
    var image: String? = null
    var width = 0
    var height = 0
    var targetUrl = ""
    var target = ""
    var targetParam = ""
    var location: String? = null
    var order = 0
    var extra = ""

    // 统计用的名称
    var remark = ""
    var isDeleted = false

    companion object {
        const val HOME = "home"
        const val HOT_SPOT = "hot_spot"
        const val HOME_ARTIST = "home_artist"
    }
}
