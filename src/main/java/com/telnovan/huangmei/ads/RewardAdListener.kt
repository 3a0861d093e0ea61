/*
 * Base RewardVideoADListener whose every callback only writes a message to SysUtil.debugLog, with
 * Reward in the text to keep these lines apart from interstitial and banner logs. QQRewardManager
 * subclasses it and calls super before its own handling, so each message still appears.
 */
package com.telnovan.huangmei.ads

import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.telnovan.huangmei.utils.SysUtil

open class RewardAdListener : RewardVideoADListener {
    override fun onADLoad() {
        SysUtil.debugLog("onRewardADLoad")
    }

    override fun onVideoCached() {
        SysUtil.debugLog("onRewardVideoCached")
    }

    override fun onError(errorCode: AdError?) {
        SysUtil.debugLog("onError - Reward Error: ${errorCode?.errorCode}, Message: ${errorCode?.errorMsg}")
    }

    override fun onADShow() {
        SysUtil.debugLog("onRewardADShow")
    }

    override fun onADExpose() {
        SysUtil.debugLog("onRewardADExpose")
    }

    /**
     * The reward info map is printed whole through its toString; null prints as null.
     */
    override fun onReward(info: Map<String, Any>?) {
        SysUtil.debugLog("onReward - Reward: $info")
    }

    override fun onADClick() {
        SysUtil.debugLog("onRewardADClick")
    }

    override fun onVideoComplete() {
        SysUtil.debugLog("onRewardVideoComplete")
    }

    override fun onADClose() {
        SysUtil.debugLog("onRewardADClose")
    }
}
