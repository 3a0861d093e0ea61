/*
 * Binds FocusNews items into list rows for a BaseQuickAdapter. convert sets the title and cover
 * image, shows an album tag tinted by album id when albumId is positive, and shows the uploader's
 * display name only when the item has a user and is not anonymous. The view fields are overwritten
 * on each bind and so refer to the last row bound.
 */
package com.telnovan.huangmei.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.FocusNews;
import com.telnovan.huangmei.framework.ImageLoaderKt;
import com.telnovan.huangmei.utils.BusinessUtil;

public class WikiRecyclerAdapter extends BaseQuickAdapter<FocusNews, BaseViewHolder> {

    public ImageView coverView;
    public TextView tagView;
    public TextView userView;

    @Override
    public void convert(BaseViewHolder helper, FocusNews item) {
        helper.setText(R.id.tv_wiki_title, item.title);
        coverView = helper.getView(R.id.iv_wiki);
        tagView = helper.getView(R.id.tv_wiki_tag);
        userView = helper.getView(R.id.tv_user);
        ImageLoaderKt.loadImage(coverView, item.imageUrl);
        if (item.albumId > 0) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(item.albumName);
            ((GradientDrawable) (tagView.getBackground())).setTint(BusinessUtil.getTagColor(mContext, item.albumId));
        } else {
            tagView.setVisibility(View.GONE);
        }
        if (item.user != null && !item.isAnonymous) {
            userView.setVisibility(View.VISIBLE);
            userView.setText("上传:" + item.user.getDisplayName());
        } else {
            userView.setVisibility(View.GONE);
        }
    }

    protected WikiRecyclerAdapter() {
        super(0);
    }

}
