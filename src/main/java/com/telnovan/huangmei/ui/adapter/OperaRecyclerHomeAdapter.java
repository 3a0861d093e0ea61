/*
 * Binds Opera items into item_opera rows showing artist and title text, a cover loaded through
 * ImageLoaderKt, a tag image for positive types, and the display genre. The title colour depends
 * on whether there is an avatar. The layout's own colour is saved on the view so it can be
 * restored.
 */
package com.telnovan.huangmei.ui.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.framework.BaseFragment;
import com.telnovan.huangmei.framework.ImageLoaderKt;
import com.telnovan.huangmei.utils.BizUtil;

import java.util.List;

import net.wujingchao.android.view.SimpleTagImageView;

public class OperaRecyclerHomeAdapter extends BaseQuickAdapter<Opera, BaseViewHolder> {
    public Activity activity;

    public ImageView coverView;
    public TextView titleView, artistView, genreView;
    public SimpleTagImageView tagImageView;

    public OperaRecyclerHomeAdapter(BaseFragment fragment, List list) {
        super(R.layout.item_opera, list);
        activity = fragment.getActivity();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Opera opera) {
        coverView = baseViewHolder.getView(R.id.iv_opera);
        titleView = baseViewHolder.getView(R.id.tv_title);
        tagImageView = baseViewHolder.getView(R.id.stiv);
        artistView = baseViewHolder.getView(R.id.tv_artist);
        genreView = baseViewHolder.getView(R.id.tv_genre);
        artistView.setText(opera.artist);
        titleView.setText(opera.title);
        // With no avatar the cover shows the default image and the title keeps its layout colour.
        if (titleView.getTag(R.id.tv_title) == null) {
            titleView.setTag(R.id.tv_title, titleView.getTextColors());
        }
        if (!TextUtils.isEmpty(opera.avatar)) {
            ImageLoaderKt.loadImageWithPlaceholder(coverView, opera.avatar, R.drawable.ic_default, 0);
            // Rows with an avatar get black titles, which a later bind without an avatar undoes
            // through the saved tag.
            titleView.setTextColor(mContext.getResources().getColor(R.color.black));
        } else {
            coverView.setImageResource(R.drawable.ic_default);
            titleView.setTextColor((ColorStateList) titleView.getTag(R.id.tv_title));
        }

        // Zero or negative types hide and disable the tag; positive ones are drawn by
        // BizUtil.bindOperaTag.
        if (opera.type > 0) {
            tagImageView.setEnabled(true);
            tagImageView.setVisibility(View.VISIBLE);
            BizUtil.bindOperaTag(tagImageView, opera.type);
        } else {
            tagImageView.setEnabled(false);
            tagImageView.setVisibility(View.GONE);
        }

        // An empty display genre hides the genre view.
        if (opera.getDisplayGenre().isEmpty()) {
            genreView.setVisibility(View.GONE);
        } else {
            genreView.setVisibility(View.VISIBLE);
            genreView.setText(opera.getDisplayGenre());
        }
    }
}
