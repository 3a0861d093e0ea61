/*
 * Feedback record saved through Bmob that links an optional user to a resource by id and type,
 * with report text and a remark.
 */
package com.telnovan.huangmei.entity

import androidx.annotation.Keep
import cn.bmob.v3.BmobObject

/**
 * 反馈
 */
@Keep
class Feedback: BmobObject() {
    var user: User? = null
    var resId: String = ""
    var isDeleted = false
    var reportType: String = ""
    var content = ""
    var pushId = ""
    var resType = 0
    var text: String = ""
    var remark: String = ""
}
