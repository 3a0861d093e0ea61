/*
 * Loads GDT reward videos for an activity and reports back through it: caching marks the reward
 * ready, and click, reward or video completion each call activity.rewardUser(). showRewardAd shows
 * a valid loaded ad; otherwise it reloads with showOnLoad set, so onVideoCached shows the ad once
 * it is cached.
 */
package com.telnovan.huangmei.ads

import com.qq.e.ads.rewardvideo.RewardVideoAD

/**
 * 广点通卓越激励视频广告管理器
 */
class QQRewardManager {
    var activity: BaseAdActivity? = null
    var rewardAd: RewardVideoAD? = null

    // 广告缓存完成后是否立即展示
    private var showOnLoad: Boolean = false

    fun loadRewardAd(activity: BaseAdActivity, isDelay: Boolean = false) {
        this.showOnLoad = isDelay
        this@QQRewardManager.activity = activity

        rewardAd = getRewardVideoAD(activity)

        rewardAd?.loadAD()
    }

    private fun getRewardVideoAD(activity: BaseAdActivity): RewardVideoAD =
        RewardVideoAD(
            activity,
            AdUtil.getRewardAdId(),
            object : RewardAdListener() {
                override fun onADClick() {
                    super.onADClick()
                    activity.rewardUser()
                }

                override fun onReward(map: Map<String, Any>?) {
                    super.onReward(map)
                    activity.rewardUser()
                }

                override fun onVideoComplete() {
                    super.onVideoComplete()
                    activity.rewardUser()
                }

                override fun onVideoCached() {
                    super.onVideoCached()
                    activity.setRewardAdReady(true)
                    activity.onRewardAdCached()
                    // The flag is cleared after each cache event, so a delayed show happens at
                    // most once per load.
                    if (showOnLoad) {
                        activity.showRewardAd()
                    }
                    showOnLoad = false
                }
            }
        )

    fun showRewardAd() {
        // Does nothing when the SDK is not ready or the reward id is blank; without a prior
        // loadRewardAd, activity is null and nothing loads either.
        if (AdUtil.isValidAdId(AdUtil.getRewardAdId())) {
            if (rewardAd != null && rewardAd!!.isValid) {
                rewardAd?.showAD()
            } else if (activity != null) {
                loadRewardAd(activity!!, true)
            }
        }
    }
}
