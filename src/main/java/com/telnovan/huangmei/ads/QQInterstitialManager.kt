/*
 * Loads and immediately shows a GDT interstitial for the activity stored in activity, using the
 * search-result id on SearchResActivity and the feed id elsewhere. loadInterstitial must set
 * activity before createInterstitialAd runs, because both the id and the ad's context are read
 * from that field.
 */
package com.telnovan.huangmei.ads

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.telnovan.huangmei.utils.SysUtil

/**
 * 广点通卓越插屏广告管理器
 */
class QQInterstitialManager {
    var activity: BaseAdActivity? = null
    private var interstitialAd: UnifiedInterstitialAD? = null
    var adReady = false

    fun createInterstitialAd(): UnifiedInterstitialAD? {
        // Any previous ad is closed and destroyed before replacement, so at most one interstitial
        // is held at a time.
        interstitialAd?.let {
            it.close()
            it.destroy()
        }
        adReady = false
        val adIdForActivity = activity?.run {
            AdUtil.getSearchResAdIdForActivity(this)
        }

        // With no activity the id is null, and isValidAdId rejects it along with blank ids or a
        // not-ready SDK.
        if (!AdUtil.isValidAdId(adIdForActivity)) {
            return null
        }

        interstitialAd = UnifiedInterstitialAD(
            activity,
            adIdForActivity,
            object : IAdListener() {
                override fun onADReceive() {
                    interstitialAd?.let { ad ->
                        val eCPMLevel = ad.ecpmLevel
                        val ecpm = ad.ecpm
                        val videoduration = ad.videoDuration
                        val testExtraInfo = ad.extraInfo["mp"]
                        val requestID = ad.extraInfo["request_id"]
                        SysUtil.debugLog(
                            "QQInterstitialManager: onADReceive " +
                                    "eCPMLevel = $eCPMLevel, ECPM: $ecpm, " +
                                    "videoduration=$videoduration" +
                                    ", testExtraInfo:${testExtraInfo}, request_id:${requestID}"
                        )
                    }

                    // Shown as soon as it arrives, so loadAD alone is enough to put the ad on
                    // screen.
                    interstitialAd?.show()
                }
            }
        )
        interstitialAd?.setNegativeFeedbackListener {
            SysUtil.debugLog("QQInterstitialManagergetIAD: setNegativeFeedbackListener")
        }
        interstitialAd?.setMediaListener(IMediaListener())
        return interstitialAd
    }

    fun loadInterstitial(activity: BaseAdActivity) {
        this@QQInterstitialManager.activity = activity
        createInterstitialAd()?.loadAD()
    }
}
