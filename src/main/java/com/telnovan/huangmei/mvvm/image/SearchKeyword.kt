/*
 * A keyword stored in Bmob, with its text and how it opens.
 */
package com.telnovan.huangmei.mvvm.image

import cn.bmob.v3.BmobObject

/**
 * 搜索关键词。type 为打开方式，如 "genre"、"org"、"show"，空时按关键词推断。
 */
class SearchKeyword(@JvmField var text: String = "") : BmobObject() {
    @JvmField
    var type = ""
}
