/*
 * Holds one filter tag's state; badge starts empty and is set after construction.
 */
package com.telnovan.huangmei.mvvm

/**
 * 列表上方的筛选标签。id 为筛选值，field 为筛选的字段或动作，badge 为角标文字。
 */
class SimpleTag(
    var text: String,
    var id: Int,
    var field: String = "",
    var count: Int = 0,
    var isChecked: Boolean = false
) {
    var badge = ""
}
