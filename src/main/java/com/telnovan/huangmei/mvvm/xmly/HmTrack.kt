/*
 * Bmob record wrapping one nested TrackInfo with title, play path, duration and cover.
 */
package com.telnovan.huangmei.mvvm.xmly

import cn.bmob.v3.BmobObject

class HmTrack : BmobObject() {
    var trackInfo: TrackInfo? = null

    class TrackInfo {
        var title: String = ""
        var playPath: String = ""
        var duration: Int = 0
        var cover: String = ""
    }
}
