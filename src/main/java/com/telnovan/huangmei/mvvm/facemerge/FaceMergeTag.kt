package com.telnovan.huangmei.mvvm.facemerge

/**
 * 变脸模板的筛选标签：按字段 field 查找 text，text 为 "全部" 时 field 为空。
 */
class FaceMergeTag(var text: String, var field: String, var value: Int, var isChecked: Boolean)
