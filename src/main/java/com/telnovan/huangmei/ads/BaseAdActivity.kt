package com.telnovan.huangmei.ads

import android.view.View
import android.view.ViewGroup
import com.qq.e.ads.banner2.UnifiedBannerView
import com.telnovan.huangmei.R

/**
 * Base of the screens with GDT ads: a banner in the layout's bannerContainer, an interstitial and
 * a reward video. The QQ managers call back rewardUser, setRewardAdReady and onRewardAdCached.
 */
open class BaseAdActivity : BaseAdFrameActivity() {
    private val bannerManager = QQBannerManager()
    private val interstitialManager = QQInterstitialManager()
    private val rewardManager = QQRewardManager()
    private var bannerView: UnifiedBannerView? = null

    /**
     * Places the banner when ads may be shown; otherwise the ad views are hidden.
     */
    open fun initAds() {
        // When ads are off, no banner is created, but a banner from an earlier call stays until
        // onDestroy.
        if (!AdUtil.shouldShowAd(this)) {
            hideAdViews()
            return
        }
        // Drops a banner from an earlier call so that calling initAds again never leaves two
        // banners alive.
        bannerView?.destroy()
        bannerView = bannerManager.getBanner(this)
    }

    override fun interstitialAdLoad(showIt: Boolean) {
        // The manager shows the interstitial as soon as it arrives, so it is only loaded when it
        // is to be shown.
        if (showIt && AdUtil.shouldShowAd(this)) {
            interstitialManager.loadInterstitial(this)
        }
    }

    /**
     * Caches a reward video; a screen without a usable reward ad id gets its ad views hidden.
     */
    open fun initRewardAd() {
        // The id is checked before loading, so no reward load starts for an unusable id.
        if (!AdUtil.isValidAdId(AdUtil.getRewardAdId())) {
            hideAdViews()
            return
        }
        rewardManager.loadRewardAd(this)
    }

    open fun showRewardAd() {
        rewardManager.showRewardAd()
    }

    fun setRewardAdReady(ready: Boolean) {
        // A false value resets the state to NONE, which also clears an earlier REWARDED.
        rewardAdState = if (ready) RewardAdState.READY else RewardAdState.NONE
    }

    open fun onRewardAdCached() {
        showAdViews()
    }

    /**
     * Called for each reward event of the video (click, reward, completion); the reward is what
     * the screen unlocks in hideAdViews.
     */
    open fun rewardUser() {
        // Set before hideAdViews so that an override of it already sees REWARDED.
        rewardAdState = RewardAdState.REWARDED
        hideAdViews()
    }

    // The banner container is shown by the banner manager once an ad arrives.
    open fun showAdViews() {
    }

    open fun hideAdViews() {
        findViewById<ViewGroup>(R.id.bannerContainer)?.visibility = View.GONE
    }

    override fun onDestroy() {
        // The banner is released before super.onDestroy, while the activity is still alive.
        bannerView?.destroy()
        bannerView = null
        super.onDestroy()
    }
}
