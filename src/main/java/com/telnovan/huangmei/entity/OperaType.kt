package com.telnovan.huangmei.entity

import com.telnovan.huangmei.R

/**
 * 唱段的资源类型（Opera.type）。color 为列表中类型标签的底色，为 null 时不显示标签。
 */
enum class OperaType(val id: Int, val typeName: String, val color: Int?) {
    QU_PAI(1, "曲牌", R.color.huangmei_accent);

    companion object {
        fun getOperaType(id: Int) = entries.firstOrNull { it.id == id }
    }
}
