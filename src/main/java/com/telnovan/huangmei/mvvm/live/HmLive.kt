/*
 * Bmob data record for a live item; every field starts empty or zero.
 */
package com.telnovan.huangmei.mvvm.live

import cn.bmob.v3.BmobObject

class HmLive : BmobObject() {
    var title = ""
    var url = ""
    var cover = ""
    var roomId = ""
    var width = 0
    var height = 0
    var readCount = 0
    var schedule = ""
}
