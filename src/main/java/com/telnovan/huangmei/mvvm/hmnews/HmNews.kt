/*
 * Bmob cloud record for a news item, holding its title, links, image, read count, flags and
 * timestamps as mutable fields.
 */
package com.telnovan.huangmei.mvvm.hmnews

import cn.bmob.v3.BmobObject

class HmNews : BmobObject() {
    var timeStamp: Long = 0
    var isDeleted = false
    var title = ""
    var url = ""
    var webUrl: String = ""
    var image = ""
    var readCount = 0
    var time = ""
    var fetchDate = ""

    var titleKey = ""

    var keyword = ""

    var rawUrl = ""
    var desc = ""
    var flag = 0
}
