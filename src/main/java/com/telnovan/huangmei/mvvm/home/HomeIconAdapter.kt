/*
 * Binds HomeEntrance items into item_home_icons rows. Each row loads an icon from a URL or a
 * drawable resource, sets the title text and sizes the icon as a square based on the screen width.
 */
package com.telnovan.huangmei.mvvm.home

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseFragment
import com.telnovan.huangmei.framework.loadImageWithDefaults
import com.telnovan.huangmei.utils.ScreenUtils

class HomeIconAdapter(fragment: BaseFragment, list: List<HomeEntrance>) :
    BaseQuickAdapter<HomeEntrance, BaseViewHolder>(R.layout.item_home_icons, list) {

    private var activity: Activity? = fragment.activity
    private var imageSize: Int = 0

    override fun convert(baseViewHolder: BaseViewHolder, icon: HomeEntrance) {
        // A URL in icName takes priority over ic. If icName is not a URL and ic is 0, nothing is
        // loaded, and the view keeps whatever image it already had.
        if (icon.icName.startsWith("http")) {
            baseViewHolder.getView<ImageView>(R.id.iv)?.loadImageWithDefaults(icon.icName)
        } else {
            if (icon.ic != 0) {
                baseViewHolder.getView<ImageView>(R.id.iv)?.loadImageWithDefaults(resId = icon.ic)
            }
        }
        baseViewHolder.getView<TextView>(R.id.tv)?.text = icon.title
    }

    /**
     * The size is recomputed on every bind. For example, on a 360 dp wide screen, (360 − 120) /
     * 5.5 = 43.6, which is truncated to 43 dp before being converted to pixels.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        // Size icons so that about 5.5 fit across the screen width
        imageSize = ScreenUtils.dpToPx(
                mContext,
                ((ScreenUtils.getScreenWidthDp(mContext) - 120) / 5.5).toInt()
        )
        // Setting width and height to the same value keeps the icon square.
        holder.getView<ImageView>(R.id.iv).layoutParams.width = imageSize
        holder.getView<ImageView>(R.id.iv).layoutParams.height = imageSize
    }
}
