/*
 * Bmob record reporting a failing resource, with its url, type, error info, extra data and user.
 */
package com.telnovan.huangmei.entity

import androidx.annotation.Keep
import cn.bmob.v3.BmobObject

/**
 * 资源错误上报
 */
@Keep
class ResourceWarning: BmobObject() {
    var url:String =""
    var type:String =""
    var eInfo:String = ""
    var extra:String=""
    var user:String=""
}
