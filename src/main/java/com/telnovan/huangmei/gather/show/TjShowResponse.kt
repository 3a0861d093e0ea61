/*
 * Wraps a show list; info stays null unless something sets it.
 */
package com.telnovan.huangmei.gather.show

/**
 * 天津演艺网剧目搜索的返回，info 为演出列表。
 */
class TjShowResponse {
    var info: ArrayList<TjShow>? = null
}
