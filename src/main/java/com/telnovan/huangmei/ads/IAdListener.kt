/*
 * Base UnifiedInterstitialADListener that writes the name of each interstitial callback, from
 * receive and video caching through render, exposure, click and close, to SysUtil.debugLog and
 * does nothing else. QQInterstitialManager subclasses it anonymously and overrides onADReceive to
 * log bid details and show the ad; every other callback keeps this logging.
 */
package com.telnovan.huangmei.ads

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import com.telnovan.huangmei.utils.SysUtil

open class IAdListener : UnifiedInterstitialADListener {
    override fun onADReceive() {
        SysUtil.debugLog("onADReceive")
    }

    override fun onVideoCached() {
        SysUtil.debugLog("onVideoCached")
    }

    override fun onNoAD(error: AdError?) {
        SysUtil.debugLog("onNoAD - Error: ${error?.errorCode}, Message: ${error?.errorMsg}")
    }

    override fun onADOpened() {
        SysUtil.debugLog("onADOpened")
    }

    override fun onADExposure() {
        SysUtil.debugLog("onADExposure")
    }

    override fun onADClicked() {
        SysUtil.debugLog("onADClicked")
    }

    override fun onADLeftApplication() {
        SysUtil.debugLog("onADLeftApplication")
    }

    override fun onADClosed() {
        SysUtil.debugLog("onADClosed")
    }

    override fun onRenderSuccess() {
        SysUtil.debugLog("onRenderSuccess")
    }

    override fun onRenderFail() {
        SysUtil.debugLog("onRenderFail")
    }
}
