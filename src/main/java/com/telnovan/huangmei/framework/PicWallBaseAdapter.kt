/*
 * Adapter for HmPic items that sizes each image cell to half the screen width. It keeps each
 * picture's aspect ratio, then loads the picture's url into the cell.
 */
package com.telnovan.huangmei.framework

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.utils.ScreenUtils
import java.util.ArrayList

open class PicWallBaseAdapter(ctx: Context, data: ArrayList<HmPic>, layoutResId: Int?)
    : BaseQuickAdapter<HmPic, BaseViewHolder>(layoutResId!!, data) {

    /**
     * Two columns sharing the screen less ten density units. For example, a 1080 px width at
     * density 3 gives (1080 - 30) / 2 = 525.
     */
    private val itemSize = (ScreenUtils.getScreenWidth(ctx) - ScreenUtils.getDensity(ctx) * 10) / 2

    private var layoutParams: ViewGroup.LayoutParams? = null


    override fun convert(baseViewHolder: BaseViewHolder,pic:HmPic){
        val img = baseViewHolder.getView<ImageView>(R.id.iv_wall_image) ?: return
        layoutParams = img.layoutParams
        // Height scales with the picture's shape. With itemSize 525, an 800×1200 picture gets 525
        // × 1200 / 800 = 787.
        layoutParams!!.height = (itemSize * pic.height / pic.width).toInt()
        img.loadImageWithListener(pic.url)
    }


}
