package com.telnovan.huangmei.mvvm.video

import android.content.Context

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telnovan.huangmei.R
import com.telnovan.huangmei.databinding.ItemVideoResBinding
import com.telnovan.huangmei.utils.ScreenUtils

/**
 * Video cards of the home screen's horizontal row: each card is 2/5 of the screen wide, so the
 * next cards peek in; cover and title come from the binding.
 */
class VideoImageHomeAdapter(private val ctx: Context, videos: ArrayList<HmVideo>) :
        BaseQuickAdapter<HmVideo, BaseViewHolder>(R.layout.item_video_res, videos) {

    override fun convert(helper: BaseViewHolder, item: HmVideo) {
        // Recycled views reuse their binding and only new ones bind; with no binding the item is
        // skipped.
        val binding = DataBindingUtil.getBinding<ItemVideoResBinding>(helper.itemView)
                ?: DataBindingUtil.bind<ItemVideoResBinding>(helper.itemView) ?: return
        // Example: a 1080-wide screen gives 432-wide cards, about two and a half per screen.
        helper.itemView.layoutParams.width = (ScreenUtils.getScreenWidth(ctx) * 2 / 5).toInt()
        binding.setVariable(VIDEO, item)
        binding.executePendingBindings()
    }

    companion object {
        private const val VIDEO = 2
    }
}
