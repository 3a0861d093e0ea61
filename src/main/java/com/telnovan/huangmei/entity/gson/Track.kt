/*
 * Wraps one nullable HmTrack.TrackInfo that defaults to a new instance built with no arguments.
 */
package com.telnovan.huangmei.entity.gson

import com.telnovan.huangmei.mvvm.xmly.HmTrack

data class Track(
    var trackInfo: HmTrack.TrackInfo? = HmTrack.TrackInfo()
)
