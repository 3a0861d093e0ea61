/*
 * Logs each video event of an interstitial through SysUtil.debugLog without acting on it;
 * QQInterstitialManager attaches a plain instance with setMediaListener, so these messages trace
 * playback from init and loading to completion, error and page close.
 */
package com.telnovan.huangmei.ads

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.comm.util.AdError
import com.telnovan.huangmei.utils.SysUtil

open class IMediaListener : UnifiedInterstitialMediaListener {
    override fun onVideoInit() {
        SysUtil.debugLog("onVideoInit")
    }

    override fun onVideoLoading() {
        SysUtil.debugLog("onVideoLoading")
    }

    /**
     * The duration arrives as a Long and is logged as is, without unit conversion.
     */
    override fun onVideoReady(videoDuration: Long) {
        SysUtil.debugLog("onVideoReady - Duration: $videoDuration")
    }

    override fun onVideoStart() {
        SysUtil.debugLog("onVideoStart")
    }

    override fun onVideoPause() {
        SysUtil.debugLog("onVideoPause")
    }

    override fun onVideoComplete() {
        SysUtil.debugLog("onVideoComplete")
    }

    override fun onVideoError(error: AdError?) {
        SysUtil.debugLog("onVideoError - Error: ${error?.errorCode}, Message: ${error?.errorMsg}")
    }

    override fun onVideoPageOpen() {
        SysUtil.debugLog("onVideoPageOpen")
    }

    override fun onVideoPageClose() {
        SysUtil.debugLog("onVideoPageClose")
    }
}
