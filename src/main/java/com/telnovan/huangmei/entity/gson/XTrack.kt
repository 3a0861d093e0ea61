/*
 * Wraps a single TrackInfo, created fresh for each XTrack.
 */
package com.telnovan.huangmei.entity.gson

class XTrack {
    var trackInfo: TrackInfo =TrackInfo()
}
