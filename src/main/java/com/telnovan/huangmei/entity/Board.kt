package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobObject

/**
 * 唱段专题。operaString 为专题中唱段的 objectId，逗号分隔；color 为 "#RRGGBB" 形式的主题色。
 */
class Board : BmobObject() {
    var title = ""
    var desc = ""
    var artist = ""
    var avatar = ""
    var coverImage = ""
    var newsKeyword = ""
    var color = ""
    var link = ""
    var operaString = ""
    var sort = 0
    var isDeleted = false

    // 按 operaString 的顺序取到的唱段，只在客户端缓存，不上传Bmob
    @Transient
    var relatedOperas: List<Opera>? = null
}
