/*
 * A video record kept as a Bmob object; being Serializable, the whole object is passed between
 * screens as an intent extra.
 */
package com.telnovan.huangmei.mvvm.video

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobRelation
import java.io.Serializable

/**
 * 视频。sType 为 "web" 时在网页中打开 webUrl，为 "kg" 时 url 是酷狗的歌曲 id；type 为 1 时是专辑。
 */
class HmVideo : BmobObject(), Serializable {
    var title = ""
    var url = ""
    var webUrl: String? = null
    var coverImage = ""
    var width = 0
    var height = 0

    // 列表中的显示高度，由客户端按屏宽计算，不上传Bmob
    @Transient
    var displayHeight = 0
    /**
     * VideoAlbumActivity sorts an album's videos by this value, highest first.
     */
    var order = 0L
    var playedCount = 0
    var likes: BmobRelation? = null
    /**
     * VideoPlayActivity lists other videos that share this value.
     */
    var vType = 0
    var sType = ""
    var sKey = ""
    var type = 0
    var isDeleted = false

    /** 播放次数，一万以上以"万"计，如 "1.2万次播放"。 */
    fun generatePlayedCountText(): String =
        if (playedCount >= 10000) String.format("%.1f万次播放", playedCount / 10000.0)
        else "${playedCount}次播放"
}
