/*
 * Binds related Opera items into item_opera_related rows with the artist, the title and a cover
 * loaded by Glide against the activity.
 */
package com.telnovan.huangmei.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.Opera;

import java.util.List;

public class OperaRelatedAdapter extends BaseQuickAdapter<Opera, BaseViewHolder> {
    public Activity activity;

    public ImageView coverView;
    public TextView titleView, artistView;

    /**
     * Glide uses the activity given here for its requests.
     */
    public OperaRelatedAdapter(Activity activity, List list) {
        super(R.layout.item_opera_related, list);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Opera opera) {
        coverView = baseViewHolder.getView(R.id.iv_opera);
        titleView = baseViewHolder.getView(R.id.tv_title);
        artistView = baseViewHolder.getView(R.id.tv_artist);
        artistView.setText(opera.artist);
        titleView.setText(opera.title);
        // Both branches set the cover and the title colour, so a recycled row never keeps the
        // previous item's image or colour: black with an avatar, the accent colour with the logo.
        if (!TextUtils.isEmpty(opera.avatar)) {
            // Glide shows ic_default until the avatar loads.
            Glide.with(activity).applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.ic_default)).load(opera.avatar).into(coverView);
            titleView.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            coverView.setImageResource(R.drawable.logo);
            titleView.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }
    }
}
