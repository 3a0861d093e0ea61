/*
 * Bmob row for a user's rating of a resource named by type, id and name, with a status, a daily
 * count, a yyyy-MM-dd date and a soft-delete flag.
 */
package com.telnovan.huangmei.mvvm.rating

import androidx.annotation.Keep
import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobPointer

@Keep
class CplRating : BmobObject() {
    var resType = ""
    var resId = ""
    var resName = ""
    var status = 0
    var dailyCount = 0
    var date = "0000-00-00"     // yyyy-MM-dd
    var user: BmobPointer? = null
    var isDeleted = false
}
