/*
 * Base banner listener for UnifiedBannerView that only writes each callback name to
 * SysUtil.debugLog; QQBannerManager subclasses it and overrides receive and close to show or hide
 * its container.
 */
package com.telnovan.huangmei.ads

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.comm.util.AdError
import com.telnovan.huangmei.utils.SysUtil

open class BannerADListener : UnifiedBannerADListener {
    override fun onADReceive() {
        SysUtil.debugLog("onADReceive")
    }

    override fun onADExposure() {
        SysUtil.debugLog("onADExposure")
    }

    override fun onADClosed() {
        SysUtil.debugLog("onADClosed")
    }

    override fun onADClicked() {
        SysUtil.debugLog("onADClicked")
    }

    override fun onADLeftApplication() {
        SysUtil.debugLog("onADLeftApplication")
    }

    /**
     * A null error logs null for both fields instead of throwing.
     */
    override fun onNoAD(error: AdError?) {
        SysUtil.debugLog("onNoAD - Error: ${error?.errorCode}, Message: ${error?.errorMsg}")
    }
}
