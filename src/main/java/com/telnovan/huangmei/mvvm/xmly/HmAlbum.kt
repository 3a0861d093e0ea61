/*
 * Bmob album record whose nullable fields hold album metadata such as title, anchor, counts, cover
 * and link, plus an embedded Album holder.
 */
package com.telnovan.huangmei.mvvm.xmly

import cn.bmob.v3.BmobObject
import com.telnovan.huangmei.mvvm.xmly.holder.Album

class HmAlbum : BmobObject() {
    var uid: Int? = 0
    var title: String? = ""
    var anchorName: String? = ""
    var trackCount: Long? = 0
    var coverPath: String? = ""
    var playCount: Long? = 0
    var isFinished: Int? = 0
    var vipType: Int? = 0
    var isPaid: Boolean? = false
    var albumInfo: Album? = null
    var link: String? = ""
    var albumId: Long? = 0
    var albumSubscript: Int? = 0
}
