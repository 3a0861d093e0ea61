/*
 * Binds HmPic items into list_wall cards. Each card loads the picture's url into its image and
 * sets its height so the card keeps the picture's aspect ratio at a fixed column width.
 */
package com.telnovan.huangmei.mvvm.image

import android.content.Context
import android.widget.ImageView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.framework.loadImage
import com.telnovan.huangmei.utils.ScreenUtils

class SimpleWallAdapter(ctx: Context, data: List<HmPic>):BaseQuickAdapter<HmPic,BaseViewHolder>
(R.layout.list_wall,data){

    /**
     * Half of the screen width minus 10 density units. For example, 1080 px at density 3 gives
     * (1080 − 30) / 2 = 525.
     */
    private var itemWidth: Int = (ScreenUtils.getScreenWidth(ctx)-10* ScreenUtils.getDensity(ctx)).toInt() / 2

    override fun convert(holder: BaseViewHolder?, pic: HmPic?) {
        if(holder==null|| pic==null) return
        val iv=holder.getView<ImageView>(R.id.iv_wall)
        val url=pic.url
        url?.apply {
            iv?.apply {
                loadImage(url)
            }
        }
        // Multiplying before dividing keeps integer precision. For example, 525 × 800 / 600 = 700.
        holder.getView<CardView>(R.id.card).layoutParams.height = itemWidth * pic.height / pic.width
    }
}
