package com.telnovan.huangmei.mvvm.genre

import cn.bmob.v3.BmobObject

/**
 * 流派。
 */
class Genre : BmobObject() {
    var name = ""
    var avatar = ""
    var thumbnail = ""
}
