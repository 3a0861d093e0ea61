/*
 * Fills grid cells for Opera items with a title, an artist-and-play line and a cover from the
 * avatar URL or the app logo. A tag image appears when the type is positive, and a genre line is
 * built from genre and genre2.
 */
package com.telnovan.huangmei.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.utils.BizUtil;

import net.wujingchao.android.view.SimpleTagImageView;

public class OperaRecyclerGridAdapter extends BaseQuickAdapter<Opera, BaseViewHolder> {
    public ImageView coverView;
    public TextView titleView, descView, genreView;
    public SimpleTagImageView tagImageView;

    protected OperaRecyclerGridAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Opera opera) {
        coverView = baseViewHolder.getView(R.id.iv_opera);
        titleView = baseViewHolder.getView(R.id.tv_title);
        descView = baseViewHolder.getView(R.id.tv_desc);
        tagImageView = baseViewHolder.getView(R.id.stiv);
        genreView = baseViewHolder.getView(R.id.tv_genre);
        titleView.setText(opera.title);
        // Example: artist "A" and playName "B" give the line A《B》.
        descView.setText(opera.artist + "《" + opera.playName + "》");
        if (!TextUtils.isEmpty(opera.avatar)) {
            // Glide shows the placeholder until the avatar arrives. Both branches set the cover,
            // so a recycled cell never keeps an old picture.
            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.ic_default)).load(opera.avatar).into(coverView);
        } else {
            coverView.setImageResource(R.drawable.logo);
        }

        // A type of zero or less hides and disables the tag; a positive type is drawn by
        // BizUtil.bindOperaTag.
        if (opera.type > 0) {
            tagImageView.setEnabled(true);
            tagImageView.setVisibility(View.VISIBLE);
            BizUtil.bindOperaTag(tagImageView, opera.type);
        } else {
            tagImageView.setEnabled(false);
            tagImageView.setVisibility(View.GONE);
        }

        // Example: genre "x" and genre2 "y" show "x,y". When only one is set, just that one shows,
        // and when both are empty the view is hidden.
        if (TextUtils.isEmpty(opera.genre) && TextUtils.isEmpty(opera.genre2)) {
            genreView.setVisibility(View.GONE);
        } else {
            genreView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(opera.genre)) {
                genreView.setText(opera.genre2);
            } else if (TextUtils.isEmpty(opera.genre2)) {
                genreView.setText(opera.genre);
            } else {
                genreView.setText(opera.genre + "," + opera.genre2);
            }
        }
    }
}
