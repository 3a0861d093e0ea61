/*
 * Binds News items into a ListView with two row layouts: items without an abstract use
 * list_news_type_2 and the rest use list_news_type_3. getView picks the type and inflates only
 * when no view is recycled. It then fills the title, time, abstract and image, hiding the parts
 * that are empty.
 */
package com.telnovan.huangmei.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.News;
import com.telnovan.huangmei.framework.XAdapter;
import com.telnovan.huangmei.utils.ViewHolder;

public class NewsAdapter extends XAdapter {

    public ImageView imageView;
    public TextView titleView, abstractView, timeView;
    public News news;

    /**
     * Passes a null context and a null list to XAdapter. getView reads list, inflater and context,
     * so those must be non-null by the time rows are drawn.
     */
    protected NewsAdapter() {
        super(null, null);
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, matching the 0 and 1 that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        News news = (News) list.get(position);
        // An empty or null abstract makes type 0. Any text makes type 1, even the prefix that
        // getView later hides.
        if (TextUtils.isEmpty(news.abstractX)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.list_news_type_2, parent, false);
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.list_news_type_3, parent, false);
                    break;

                default:
                    convertView = inflater.inflate(R.layout.list_news_type_2, parent, false);
                    break;
            }
        }

        // Both layouts must contain all four ids, since they are looked up for every type.
        imageView = ViewHolder.get(convertView, R.id.iv_news);
        titleView = ViewHolder.get(convertView, R.id.tv_news_title);
        timeView = ViewHolder.get(convertView, R.id.tv_time);
        abstractView = ViewHolder.get(convertView, R.id.tv_news_abstract);

        news = (News) list.get(position);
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
        // An abstract beginning with this fixed prefix is treated as empty and hidden.
        if (TextUtils.isEmpty(news.abstractX) || news.abstractX.startsWith("凡本报记者署名文字")) {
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
            // A NoSuchMethodError from Glide is caught and ignored, so the row is still returned
            // with the image view visible.
            try {
                Glide.with(context).load(news.img_url).apply(new RequestOptions().centerCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            } catch (NoSuchMethodError e) { }
        }
        return convertView;
    }
}
