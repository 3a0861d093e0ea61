/*
 * Binds one picture cell of the live grid. The base PicWallBaseAdapter binds the shared parts
 * first. Then the description, the address row and the video marker are shown or hidden from the
 * HmPic's fields.
 */
package com.telnovan.huangmei.mvvm.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.framework.PicWallBaseAdapter

class LivePicAdapter(ctx: Context,
                     data: ArrayList<HmPic>) :
        PicWallBaseAdapter(ctx,
                data,
                R.layout.item_wall_image_live) {

    /**
     * Calls super first so the common picture binding happens before the live-specific fields are
     * set.
     */
    override fun convert(holder: BaseViewHolder, pic: HmPic) {
        super.convert(holder, pic)

        val desc = pic.description
        // A null description leaves the text view unchanged; an empty one hides it.
        if (desc != null) {
            if (desc.isEmpty()) {
                (holder.getView<TextView>(R.id.tv_live_desc)).visibility = View.GONE
            } else {
                (holder.getView<TextView>(R.id.tv_live_desc)).visibility = View.VISIBLE
                (holder.getView<TextView>(R.id.tv_live_desc)).text = desc
            }
        }
        val address = pic.address
        // The address row appears only for a non-null, non-empty address, and is hidden otherwise.
        if ( address!=null && address!!.isNotEmpty()) {
            (holder.getView<LinearLayout>(R.id.ll_live_address)).visibility = View.VISIBLE
            (holder.getView<TextView>(R.id.tv_live_address)).text = address
        } else {
            (holder.getView<LinearLayout>(R.id.ll_live_address)).visibility = View.GONE
        }
        // Type 1 shows the play marker. This matches the activity, which opens any type other than
        // 0 as a video.
        if(pic.type==1){
            (holder.getView<ImageView>(R.id.iv_pic_video)).visibility=View.VISIBLE
        }else{
            (holder.getView<ImageView>(R.id.iv_pic_video)).visibility=View.GONE
        }
    }
}
