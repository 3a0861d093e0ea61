/*
 * A genre record from Bmob with a client-only selection flag.
 */
package com.telnovan.huangmei.mvvm.genre

import cn.bmob.v3.BmobObject

/**
 * 流派。
 */
class Genre : BmobObject() {
    var name = ""
    var avatar = ""
    var thumbnail = ""

    // 筛选中当前选中的流派，只在客户端使用，不上传Bmob
    @Transient
    var isSelected = false
}
