/*
 * Creates a GDT banner for the current screen and places it in the activity's bannerContainer
 * view. The container stays hidden while the ad loads, is revealed by the listener only when an ad
 * arrives, and is hidden again when the user closes it.
 */
package com.telnovan.huangmei.ads

import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qq.e.ads.banner2.UnifiedBannerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.utils.SysUtil
import kotlin.math.roundToInt

class QQBannerManager {

    /**
     * 加载 Banner 广告，收到广告后显示容器
     * @param activity 当前 Activity
     * @return 创建的 UnifiedBannerView，广告ID无效时返回 null
     */
    fun getBanner(activity: BaseAdActivity): UnifiedBannerView? {
        val adContainer = activity.findViewById<ViewGroup>(R.id.bannerContainer)
        val banner = AdUtil.getAdIdForActivity(activity)

        // Returns null, leaving the container untouched, when the SDK is not ready or the id for
        // this activity is blank.
        if (!AdUtil.isValidAdId(banner)) {
            return null
        }

        val mBannerView = UnifiedBannerView(
            activity,
            banner,
            object : BannerADListener() {
                override fun onADReceive() {
                    SysUtil.debugLog("banner:onAdReceive")
                    adContainer.visibility = View.VISIBLE
                    // Context.getColor(int) exists from API 23, so older devices keep the
                    // container's own background.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        adContainer.setBackgroundColor(activity.getColor(R.color.white))
                    }
                }

                override fun onADClosed() {
                    SysUtil.debugLog("banner:onAdClosed")
                    adContainer.visibility = View.GONE
                }
            },
            null
        )
        // Old banners are removed first so repeated calls do not stack views in the container.
        adContainer.removeAllViews()
        adContainer.addView(mBannerView, createBannerLayoutParams(activity))
        mBannerView.loadAD()
        adContainer.visibility = View.GONE
        SysUtil.debugLog("banner: $banner")
        return mBannerView
    }

    private fun createBannerLayoutParams(activity: BaseAdActivity): FrameLayout.LayoutParams {
        val screenSize = Point()
        activity.windowManager.defaultDisplay.getSize(screenSize)
        val screenWidth = screenSize.x
        // Height is width divided by 6.4, rounded: a 1080 px wide screen gives 1080 / 6.4 =
        // 168.75, so 169 px.
        val bannerHeight = (screenWidth / 6.4f).roundToInt()
        return FrameLayout.LayoutParams(screenWidth, bannerHeight)
    }

}
