package com.telnovan.huangmei.ads

import com.telnovan.huangmei.framework.BaseActivity

/**
 * Frame shared by the ad bases: the state of the screen's reward video and the hook that loads
 * an interstitial.
 */
open class BaseAdFrameActivity : BaseActivity() {

    enum class RewardAdState {
        // nothing loaded yet, or the last video was shown
        NONE,
        // a video is cached and can be shown
        READY,
        // the user watched a video and got its reward
        REWARDED
    }

    /**
     * Starts at NONE. BaseAdActivity moves it to READY, back to NONE, or to REWARDED.
     */
    var rewardAdState = RewardAdState.NONE

    /**
     * Loads an interstitial; with showIt it is shown once loaded, otherwise only cached.
     */
    open fun interstitialAdLoad(showIt: Boolean) {
    }
}
