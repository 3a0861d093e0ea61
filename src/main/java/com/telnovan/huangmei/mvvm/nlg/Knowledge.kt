/*
 * A knowledge item stored in Bmob: its text and an optional image.
 */
package com.telnovan.huangmei.mvvm.nlg

import cn.bmob.v3.BmobObject

/**
 * 知识条目，image 可为空。
 */
class Knowledge : BmobObject() {
    var content = ""
    var image: String? = null
}
