/*
 * Holds the ad placement ids for GDT and AdMob, decides whether ads may be shown, and starts
 * GDTAdSdk while guarding against overlapping starts. isAdEnabled turns true only after the start
 * callback in initSdk reports success, and isValidAdId builds on it, so the banner, interstitial
 * and reward managers load nothing before then. Banner and interstitial ids are picked from the
 * runtime type of the activity passed in, while shouldShowAd joins the review and first-day checks
 * that FeedAdLoader consults.
 */
package com.telnovan.huangmei.ads

import android.content.Context
import com.qq.e.comm.managers.GDTAdSdk
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.BaseApplication
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.mvvm.search.SearchActivity
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.SysUtil
import com.telnovan.huangmei.utils.isActiveWithinDay
import com.telnovan.huangmei.utils.isReviewing

class AdUtil {

    companion object {

        @Volatile
        private var sdkReady = false
        /**
         * True from the start request until its callback, so initSdk does not start the SDK twice.
         */
        @Volatile
        private var sdkInitializing = false

        /**
         * lazy builds each id on the first value access and returns the same string afterwards.
         */
        private val primaryAdId: Lazy<String> = lazy { "YOUR_REWARD_POS_ID" }

        private val rewardAdId: Lazy<String> = lazy { "YOUR_REWARD_POS_ID" }
        private val webAdId: Lazy<String> = lazy { "YOUR_WEB_POS_ID" }
        private val searchAdId: Lazy<String> = lazy { "YOUR_SEARCH_POS_ID" }
        private val operaAdId: Lazy<String> = lazy { "YOUR_OPERA_POS_ID" }
        private val defaultAdId: Lazy<String> = lazy { "YOUR_DEFAULT_POS_ID" }
        private val searchResAdId: Lazy<String> = lazy { "YOUR_SEARCH_RES_POS_ID" }
        private val feedAdId: Lazy<String> = lazy { "YOUR_FEED_POS_ID" }

        /**
         * 判断广告是否启用且可用
         */
        fun isAdEnabled(): Boolean = getAppId().isNotBlank() && sdkReady

        /**
         * Lists the inputs of shouldShowAd and its result on separate lines for debugging.
         */
        fun getDebugInfo(context: Context): String {
            val withAd = true
            val isReviewing = isReviewing(context)
            val isActiveWithinDay: Boolean = isActiveWithinDay()
            val result = shouldShowAd(context)
            return "withAd:${withAd}, " +
                    "\n isReviewing:${isReviewing}, " +
                    "\n newUserFirstDay:${isActiveWithinDay} " +
                    "\n result:${result}"
        }

        fun prepareAds(activity: BaseActivity) {
        }

        /**
         * Loads and shows an interstitial on a screen with ads.
         */
        fun showAd(activity: BaseActivity) {
            (activity as? BaseAdFrameActivity)?.interstitialAdLoad(true)
        }

        /**
         * 广告 SDK 的 App ID
         */
        fun getAppId(): String {
            return "YOUR_GDT_APP_ID"
        }

        /**
         * 根据当前 Activity 获取广告 ID
         */
        fun getAdIdForActivity(activity: BaseAdActivity): String = when (activity) {
            is WebActivity -> getWebAdId()
            is SearchActivity -> getSearchAdId()
            is OperaActivity -> getOperaAdId()
            else -> getDefaultAdId()
        }

        /**
         * 获取激励广告 ID
         */
        fun getRewardAdId(): String = rewardAdId.value

        /**
         * 获取 OperaActivity 的广告 ID
         */
        fun getOperaAdId(): String = operaAdId.value

        /**
         * 获取默认广告 ID
         * 
         */
        fun getDefaultAdId(): String = defaultAdId.value

        /**
         * getSearchAdId and getWebAdId serve getAdIdForActivity; getFeedAdId is the interstitial
         * id for every activity other than SearchResActivity.
         */
        fun getSearchAdId(): String = searchAdId.value
        fun getWebAdId(): String = webAdId.value
        fun getFeedAdId(): String = feedAdId.value

        /**
         * 获取搜索结果页广告 ID
         * 
         */
        fun getSearchResAdId(): String = searchResAdId.value

        /**
         * 获取主广告 ID
         */
        fun getPrimaryAdId(): String = primaryAdId.value

        // AdMob unit ids, used by BaseAdmobActivity
        fun interstitialIdSearchRes(): String = "YOUR_ADMOB_INTERSTITIAL_SEARCH_RES_ID"
        fun interstitialIdNlg(): String = "YOUR_ADMOB_INTERSTITIAL_NLG_ID"
        fun interstitialIdFaceOff(): String = "YOUR_ADMOB_INTERSTITIAL_FACE_OFF_ID"
        fun interstitialIdDefault(): String = "YOUR_ADMOB_INTERSTITIAL_DEFAULT_ID"
        fun bannerIdWeb(): String = "YOUR_ADMOB_BANNER_WEB_ID"
        fun bannerIdSearch(): String = "YOUR_ADMOB_BANNER_SEARCH_ID"
        fun bannerIdVideo(): String = "YOUR_ADMOB_BANNER_VIDEO_ID"
        fun bannerIdOpera(): String = "YOUR_ADMOB_BANNER_OPERA_ID"
        fun bannerIdHome(): String = "YOUR_ADMOB_BANNER_HOME_ID"
        fun bannerIdDefault(): String = "YOUR_ADMOB_BANNER_DEFAULT_ID"
        fun rewardedInterstitialId(): String = "YOUR_ADMOB_REWARDED_INTERSTITIAL_ID"

        // ------------------- 校验方法 -------------------

        /**
         * 验证广告 ID 是否有效且广告功能已启用
         */
        fun isValidAdId(adId: String?): Boolean = isAdEnabled() && !adId.isNullOrBlank()

        /**
         * 根据当前 Activity 获取搜索结果页广告 ID
         */
        fun getSearchResAdIdForActivity(activity: BaseAdActivity): String = when (activity) {
            is SearchResActivity -> getSearchResAdId()
            else -> getFeedAdId()
        }

        /**
         * 初始化广点通 SDK
         */
        @JvmStatic
        fun initSdk(activity: BaseActivity, application: BaseApplication) {
            // A blank id skips all SDK work; isAdEnabled is false anyway, since it also requires a
            // non-blank id.
            val appId = getAppId()
            if (appId.isBlank()) {
                SysUtil.debugLog("GDT SDK skipped: empty app id for ping")
                return
            }
            // After a failure both flags are false again, so a later call retries the start.
            if (sdkReady || sdkInitializing) return

            sdkInitializing = true
            // initWithoutStart registers the application and app id; start reports through the
            // listener, which is the only place sdkReady turns true.
            GDTAdSdk.initWithoutStart(application, appId)
            GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                override fun onStartSuccess() {
                    sdkInitializing = false
                    sdkReady = true
                }

                // The exception may be null, which the log prints as null.
                override fun onStartFailed(e: Exception?) {
                    sdkInitializing = false
                    sdkReady = false
                    SysUtil.debugLog("GDT SDK start failed: ${e?.message}")
                }
            })
        }

        /**
         * True only when both checks are false: while reviewing it returns false whatever
         * isActiveWithinDay gives.
         */
        fun shouldShowAd(context: Context): Boolean = !isReviewing(context)
            && !isActiveWithinDay()
    }
}
