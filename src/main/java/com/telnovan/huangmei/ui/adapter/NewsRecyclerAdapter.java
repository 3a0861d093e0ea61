/*
 * Binds News items into a RecyclerView through BaseMultiItemQuickAdapter, which chooses each row's
 * layout from the item's type value and calls convert to fill it.
 */
package com.telnovan.huangmei.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.News;

import java.util.List;

public class NewsRecyclerAdapter extends BaseMultiItemQuickAdapter<News, BaseViewHolder> {
    public Context context;

    public ImageView imageView;
    /**
     * Reassigned on every convert call, so they only point at the row being bound.
     */
    public TextView titleView, abstractView, timeView;

    public NewsRecyclerAdapter(Context context, List list) {
        super(list);
        // Item type 0 inflates list_news_type_2 and type 1 inflates list_news_type_3; a News
        // reporting any other type has no layout registered here.
        addItemType(0, R.layout.list_news_type_2);
        addItemType(1, R.layout.list_news_type_3);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, News news) {
        // Both layouts need all four ids, since every row looks them up.
        imageView = baseViewHolder.getView(R.id.iv_news);
        titleView = baseViewHolder.getView(R.id.tv_news_title);
        timeView = baseViewHolder.getView(R.id.tv_time);
        abstractView = baseViewHolder.getView(R.id.tv_news_abstract);

        if (!TextUtils.isEmpty(news.title)) {
            titleView.setText(news.title);
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(news.datetime)) {
            timeView.setText(news.datetime);
        } else {
            timeView.setText("");
        }
        // Only an empty abstract is hidden here; no text prefix is filtered out.
        if (TextUtils.isEmpty(news.abstractX)) {
            abstractView.setText("");
            abstractView.setVisibility(View.GONE);
        } else {
            abstractView.setText(news.abstractX);
            abstractView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(news.img_url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // A NoSuchMethodError from Glide is swallowed and the image view stays visible.
            try {
                Glide.with(context).load(news.img_url).apply(new RequestOptions().centerCrop())
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .into(imageView);
            } catch (NoSuchMethodError e) { }
        }
    }
}
