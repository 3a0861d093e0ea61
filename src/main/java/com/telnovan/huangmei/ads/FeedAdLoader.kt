/*
 * Builds a feed ad loader through a Builder or the create DSL and gates loading on
 * AdUtil.shouldShowAd and an initialized flag. create makes a Builder, applies the caller's block
 * to it, and build fills in the placement id, falling back to getDefaultPlacementId when none was
 * set. bindAds forwards to loadAds with an empty listener, and destroyAds releases the Ad entries
 * of a list.
 */
package com.telnovan.huangmei.ads

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.entity.Ad
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.SysUtil

/**
 * 信息流广告加载管理器
 *
 */
class FeedAdLoader private constructor(
    private val context: Context,
    private val placementId: String,
    private val batchSize: Int,
    private val interval: Int
) {
    /**
     * 广告加载回调接口
     */
    interface FeedAdLoadListener

    /**
     * 建造者类，用于构建 FeedAdLoader 实例
     */
    class Builder(private val context: Context) {
        private var placementId: String? = null
        /**
         * Defaults used when the block changes nothing: batches of 5 and an interval of 3.
         */
        private var batchSize: Int = 5
        private var interval: Int = 3

        fun build(): FeedAdLoader {
            return FeedAdLoader(
                context = context,
                placementId = placementId ?: getDefaultPlacementId(context),
                batchSize = batchSize,
                interval = interval
            )
        }

        private fun getDefaultPlacementId(context: Context): String {
            return ""
        }
    }

    private var initialized = false

    init {
        AdUtil.shouldShowAd(context)
    }


    /**
     * 销毁广告
     *
     * 释放广告资源，防止内存泄漏。
     *
     * @param items 要清理的列表项
     */
    fun destroyAds(items: List<Any>) {
        // Only elements that are Ad are destroyed; other items are skipped and an empty list does
        // nothing.
        items.forEach { if (it is Ad) it.destroy() }
    }

    /**
     * 绑定广告
     *
     * @param items 列表项
     * @param adapter 列表适配器
     */
    fun bindAds(items: List<Any>, adapter: RecyclerView.Adapter<*>) {
        loadAds(object : FeedAdLoadListener {})
    }

    /**
     * 加载广告
     *
     * @param listener 广告加载回调监听器
     */
    fun loadAds(listener: FeedAdLoadListener) {
        // The show check comes first, so during review or within the first day loadAds returns
        // without logging; only then is the initialized flag checked.
        if (!AdUtil.shouldShowAd(context)) {
            return
        }
        if (!initialized) {
            SysUtil.debugLog("FeedAdLoader not initialized")
            return
        }
        ScreenUtils.getScreenWidth(context)
        ScreenUtils.dpToPx(context, 36)
        ScreenUtils.dpToPx(context, 340)
    }
    companion object {
        /**
         * 便捷的 DSL 风格创建方法
         *
         * @param context 应用上下文
         * @param block Builder 配置代码块
         * @return 构建好的 FeedAdLoader 实例
         */
        fun create(
            context: Context,
            block: Builder.() -> Unit = {}
        ): FeedAdLoader {
            val builder = Builder(context)
            builder.block()
            return builder.build()
        }
    }
}
