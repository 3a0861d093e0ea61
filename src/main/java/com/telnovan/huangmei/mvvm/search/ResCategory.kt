/*
 * One category tab of the results, holding only its title.
 */
package com.telnovan.huangmei.mvvm.search

/**
 * 结果页的一个分类标签，title 为标签上显示的名称。
 */
class ResCategory {
    var title: String = ""
}
