/*
 * Adds AdMob banner, interstitial and rewarded-interstitial ads to any activity that extends this
 * class, choosing each ad unit id from the concrete activity type. Banners go through
 * showBannerIn, then setBanner, then loadBannerAd, and the activity's pause, resume and destroy
 * callbacks are passed on to the banner view. Interstitials go through showInterValAd and then
 * interstitialAdLoad, but adsDisabled returns true, so both return at once. Rewarded ads are
 * cached by loadRewardAd and shown by showRewardAd, which starts a new load after every call.
 */
package com.telnovan.huangmei.ads

import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.mvvm.acc.AccActivity
import com.telnovan.huangmei.mvvm.faceoff.FaceOffActivity
import com.telnovan.huangmei.mvvm.nlg.NlgListActivity
import com.telnovan.huangmei.mvvm.search.SearchActivity
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.mvvm.show.ShowActivity
import com.telnovan.huangmei.mvvm.video.VideoPlayActivity
import com.telnovan.huangmei.ui.HomeActivity
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.DateTimeUtil
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.SysUtil
import com.telnovan.huangmei.utils.shouldHideAd
import com.telnovan.huangmei.utils.toast

open class BaseAdmobActivity : BaseAdFrameActivity() {
    /**
     * Holds a loaded interstitial until it has been shown or has failed to load; it is cleared in
     * both cases.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Null until setBanner creates a view, so the lifecycle forwards do nothing before then.
     */
    private var bannerView: AdView? = null
    /**
     * Set only by loadRewardAd's success callback.
     */
    private var rewardedInterstitialAd: RewardedInterstitialAd? = null

    /**
     * Logs each banner event and still calls super; it is open so that setBanner can subclass it
     * anonymously.
     */
    open class AdmobListener : AdListener() {

        override fun onAdClosed() {
            super.onAdClosed()
            SysUtil.log("onAdClosed")
        }

        override fun onAdFailedToLoad(p0: LoadAdError) {
            super.onAdFailedToLoad(p0)
            SysUtil.log("onAdFailedToLoad:" + p0.message)
        }

        override fun onAdImpression() {
            super.onAdImpression()
            SysUtil.log("onAdImpression")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            SysUtil.log("onAdLoaded")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            SysUtil.log("onAdOpened")
        }

        override fun onAdSwipeGestureClicked() {
            super.onAdSwipeGestureClicked()
            SysUtil.log("onAdSwipeGestureClicked")
        }

        override fun onAdClicked() {
            super.onAdClicked()
            SysUtil.log("onAdClicked")
        }
    }

    // Interstitial ads are currently switched off
    private fun adsDisabled(): Boolean {
        return true
    }

    /**
     * The time gap comes from preferences, with 30 when the key is unset, and is checked against
     * the "adTime" key; a cached ad is shown, otherwise a load with showIt=true shows the ad when
     * it arrives.
     */
    open fun showInterValAd() {
        if (adsDisabled()) {
            return
        }
        if (DateTimeUtil.isTimeGapPassed(
                "adTime",
                SharedPreferencesUtil.getInt("ad_gap_time_second", 30)
            )
        ) {
            interstitialAd?.let { ad ->
                ad.show(this)
            } ?: run {
                interstitialAdLoad(true)
            }
        } else {
            // Logs the gap followed by the milliseconds since the stored adTime, e.g. "30time too
            // short:10000".
            SysUtil.log(
                (SharedPreferencesUtil.getInt("ad_gap_time_second", 30))
                    .toString() + "time too short:" + (System.currentTimeMillis() - SharedPreferencesUtil.getLong(
                    "adTime"
                ))
            )
        }
    }


    /**
     * The first matching branch in the when wins, so a subclass of one of the listed activities
     * gets that activity's id.
     */
    override fun interstitialAdLoad(showIt: Boolean) {
        if (adsDisabled()) {
            return
        }
        if (shouldHideAd(this)) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        //这里放你自己要用的插屏广告id
        val admobId = when (this) {
            is SearchResActivity -> AdUtil.interstitialIdSearchRes()
            is NlgListActivity -> AdUtil.interstitialIdNlg()
            is FaceOffActivity -> AdUtil.interstitialIdFaceOff()
            else -> AdUtil.interstitialIdDefault()
        }
        // Loading is asynchronous; this method returns before either callback runs.
        InterstitialAd.load(
            this, admobId, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    SysUtil.log(adError.message)
                    // Clearing the field makes the next showInterValAd start a new load instead of
                    // showing a stale ad.
                    interstitialAd = null
                    var error =
                        "load i ad FFF:" + adError.message
                    SysUtil.log(error)
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    SysUtil.log("Ad was loaded.")
                    interstitialAd = ad
                    // The callback is registered before any show, so the ad clears itself once it
                    // is displayed.
                    interstitialAd?.setFullScreenContentCallback(object :
                        FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            SysUtil.log("Ad was dismissed.")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            SysUtil.log("Ad failed to show.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            SysUtil.log("Ad showed fullscreen content.")
                            // Dropping the ad once it is shown makes the next showInterValAd load
                            // a fresh one.
                            interstitialAd = null
                        }
                    })
                    if (showIt) {
                        interstitialAd?.show(this@BaseAdmobActivity)
                    }
                }
            }
        )
    }

    /**
     * Each call builds a new AdView and appends it to the container, replacing the bannerView
     * reference.
     */
    private fun setBanner(bannerContainer: ViewGroup?) {
        if (shouldHideAd(this)) {
            return
        }
        if (bannerContainer == null) {
            return
        }


        // The AccActivity and ShowActivity branches give the same default id as else.
        val admobId = when (this) {
            is WebActivity -> AdUtil.bannerIdWeb()
            is SearchActivity -> AdUtil.bannerIdSearch()
            is VideoPlayActivity -> AdUtil.bannerIdVideo()
            is OperaActivity -> AdUtil.bannerIdOpera()
            is HomeActivity -> AdUtil.bannerIdHome()
            is AccActivity -> AdUtil.bannerIdDefault()
            is ShowActivity -> AdUtil.bannerIdDefault()
            else -> AdUtil.bannerIdDefault()
        }
        bannerView = AdView(this)
        bannerView?.setAdUnitId(admobId)
        bannerView?.setAdListener(object : AdmobListener() {
        })
        // Converts the pixel width to dp: 1080 px at density 3.0 gives 360 dp; a container not yet
        // measured (width 0) falls back to the screen width in dp.
        val width = if (bannerContainer.width > 0) {
            bannerContainer.width / ScreenUtils.getDensity(this)
        } else {
            ScreenUtils.getScreenWidthDp(this)
        }
        // The adaptive size takes whole dp, so toInt truncates, e.g. 360.7 becomes 360.
        bannerView?.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width.toInt()))
        bannerContainer.addView(bannerView)
    }

    /**
     * If setBanner returned early, this loads whatever bannerView already holds, or nothing if no
     * view was ever made.
     */
    private fun loadBannerAd() {
        val adRequest = AdRequest.Builder().build()
        bannerView?.loadAd(adRequest)
    }

    open fun showBanner() {
        // Null makes showBannerIn use the layout's own banner container.
        showBannerIn(null)
    }

    // Falls back to the layout's banner container and sets up the banner once the container is laid out
    open fun showBannerIn(bannerContainer: ViewGroup?) {
        // Returns quietly when there is no container passed in and none in the layout.
        val container = bannerContainer ?: findViewById<ViewGroup>(R.id.bannerContainer) ?: return
        container.post {
            // setBanner must run before loadBannerAd, because the load acts on the view setBanner
            // creates.
            setBanner(container)
            loadBannerAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls super first, then releases the banner's resources and drops the cached
        // interstitial.
        bannerView?.destroy()
        interstitialAd = null

    }

    override fun onPause() {
        super.onPause()
        // Pauses the banner together with the activity.
        bannerView?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the banner together with the activity.
        bannerView?.resume()
    }

    /**
     * Hook for subclasses; the rewarded ad's earn callback calls it.
     */
    open fun onRewardEarned() {}

    /**
     * Unlike the interstitial path, this does not check adsDisabled.
     */
    open fun showRewardAd(){
        if (shouldHideAd(this)){
            return
        }
        rewardedInterstitialAd?.let { ad ->
            ad.show(this) {
                onRewardEarned()
                SysUtil.log("User earned the reward." + it)
            }
        } ?: run {
            SysUtil.log("The rewarded ad wasn't ready yet.")
            // Without a cached ad the user is told none is available, and the load below prepares
            // one for a later call.
            toast(getString(R.string.no_ad_available))
        }
        // Runs whether or not an ad was shown, so the first call usually only starts a load.
        loadRewardAd()
    }

    /**
     * There is no shouldHideAd check here; a failure is only logged, and any earlier cached ad is
     * kept.
     */
    open fun loadRewardAd() {
        RewardedInterstitialAd.load(
            this,
            AdUtil.rewardedInterstitialId(),
            AdRequest.Builder().build(),
            object : RewardedInterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    SysUtil.log("onAdFailedToLoad")
                }

                override fun onAdLoaded(ad: RewardedInterstitialAd) {
                    rewardedInterstitialAd=ad
                    SysUtil.log("onAdLoaded")
                    // The field was assigned on the line above, so it is non-null here.
                    rewardedInterstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            SysUtil.log("onAdDismissedFullScreenContent")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            SysUtil.log("onAdFailedToShowFullScreenContent")                        }

                        override fun onAdShowedFullScreenContent() {
                            SysUtil.log("onAdShowedFullScreenContent")                        }
                    })
                }
            })
    }
}
