package com.telnovan.huangmei.mvvm.video

import android.content.Context

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telnovan.huangmei.R
import com.telnovan.huangmei.databinding.ItemSearchVideoBinding
import com.telnovan.huangmei.utils.ScreenUtils

/**
 * Video cards in a vertical list: the cover at the full list width, kept at the video's aspect
 * ratio when its size is known, and the title below.
 */
class VideoImageAdapter(private val ctx: Context, videos: ArrayList<HmVideo>) :
        BaseQuickAdapter<HmVideo, BaseViewHolder>(R.layout.item_search_video, videos) {

    override fun convert(helper: BaseViewHolder, item: HmVideo) {
        // Recycled views reuse their binding and only new ones bind; if neither gives a binding,
        // the item is left as it is.
        val binding = DataBindingUtil.getBinding<ItemSearchVideoBinding>(helper.itemView)
                ?: DataBindingUtil.bind<ItemSearchVideoBinding>(helper.itemView) ?: return
        // Worked out once per item and kept in displayHeight. Example: on a 1080-wide screen a
        // 1920x1080 video is about 1080 * 1080 / 1920 = 607 high.
        if (item.displayHeight == 0 && item.width > 0 && item.height > 0) {
            item.displayHeight = (ScreenUtils.getScreenWidth(ctx) * item.height / item.width).toInt()
        }
        if (item.displayHeight > 0) {
            binding.coverView.layoutParams.height = item.displayHeight
        }
        binding.setVariable(VIDEO, item)
        binding.executePendingBindings()
    }

    companion object {
        private const val VIDEO = 2
    }
}
