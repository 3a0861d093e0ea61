package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobObject

/**
 * 关注/专题文章，url 为文章地址。
 */
class FocusNews : BmobObject() {
    @JvmField
    var title = ""

    @JvmField
    var url: String? = null

    @JvmField
    var imageUrl: String? = null

    // 摘要
    @JvmField
    var abs: String? = null

    @JvmField
    var albumId = 0

    @JvmField
    var albumName: String? = null

    // 文章发布时间
    @JvmField
    var cTime: Long? = null

    @JvmField
    var readCount = 0

    @JvmField
    var sortOrder: Int? = null

    // 1 表示全本
    @JvmField
    var type = 0

    @JvmField
    var user: User? = null

    @JvmField
    var isAnonymous = false

    @JvmField
    var isDeleted = false

    // 专题列表只取 status 为 0 的文章
    @JvmField
    var status = 0

    // 列表中当前选中的一项，只在客户端使用，不上传Bmob
    @JvmField
    @Transient
    var selected = false
}
