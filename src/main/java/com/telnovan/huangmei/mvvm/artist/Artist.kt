/*
 * Holds one artist as a stored object; the @JvmField members appear to Java as plain public
 * fields, while desc and rank keep their getters and setters.
 */
package com.telnovan.huangmei.mvvm.artist

import cn.bmob.v3.BmobObject
import java.io.Serializable

/**
 * 艺术家（演员）。
 */
class Artist(var name: String = "") : BmobObject(), Serializable {
    @JvmField
    var avatar: String? = null

    @JvmField
    var banner: String? = null

    // 姓名拼音，用于排序
    @JvmField
    var pinyin = ""

    // 行当，如 "青衣"、"花脸"
    @JvmField
    var role: String? = null

    // 流派
    @JvmField
    var genre: String? = null

    // 专长
    @JvmField
    var special: String? = null

    @JvmField
    var orgName: String? = null

    var desc: String? = null

    // 热度，热门艺术家按它排序
    var rank = 0

    @JvmField
    var order = 0
}
