package com.telnovan.huangmei.mvvm.fp

import cn.bmob.v3.BmobObject

/**
 * A Bmob-stored face pattern record: images, names, description, display order, read count and
 * color type.
 */
class FacePattern : BmobObject() {
    var image: String = ""
    var thumbnail: String = ""
    var playName: String = ""
    var character: String = ""
    var desc: String = ""
    var order: Int = 0
    var readCount: Int = 0
    var colorType: Int = 0
}
