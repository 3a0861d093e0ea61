/*
 * Lists saved web entries in a ListView, picking one of four row kinds per WebInfo.
 * getItemViewType sends entries with a dateTime to news rows, with or without an abstract, and the
 * rest to plain web rows. getView inflates the matching layout and fills it; kinds 2 and 3 share
 * one layout.
 */
package com.telnovan.huangmei.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.WebInfo;
import com.telnovan.huangmei.framework.XAdapter;
import com.telnovan.huangmei.utils.ViewHolder;

import java.util.List;

public class FavWebInfoAdapter extends XAdapter {

    public ImageView imageView;
    public TextView titleView, abstractView, timeView;
    public TextView webTitleView;

    /**
     * Holds the entry bound by the latest getView call and is overwritten on every row.
     */
    public WebInfo item;

    public FavWebInfoAdapter(Context mContext, List list) {
        super(mContext, list);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the four values, 0 to 3, that getItemViewType returns.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        WebInfo item = (WebInfo) list.get(position);
        if (!TextUtils.isEmpty(item.dateTime)) {
            if (TextUtils.isEmpty(item.abstractX))
                return 0;
            else
                return 1;
        } else {
            if (!TextUtils.isEmpty(item.title) && item.title.equals("黄梅迷")) {
                return 2;
            } else
                return 3;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A recycled convertView already has the layout for this row's type, because the list
        // recycles views per view type; only new views are inflated.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.list_news_type_2, parent, false);
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.list_news_type_3, parent, false);
                    break;

                default:
                    // 网页列表
                    convertView = inflater.inflate(R.layout.list_web_title, parent, false);
                    break;
            }
        }

        item = (WebInfo) list.get(position);
        if (type == 0 || type == 1) {
            imageView = ViewHolder.get(convertView, R.id.iv_news);
            titleView = ViewHolder.get(convertView, R.id.tv_news_title);
            timeView = ViewHolder.get(convertView, R.id.tv_time);
            abstractView = ViewHolder.get(convertView, R.id.tv_news_abstract);

            if (!TextUtils.isEmpty(item.title)) {
                titleView.setText(item.title);
            } else {
                titleView.setText("");
            }
            // A dateTime of exactly 13 characters is shown as blank.
            if (!TextUtils.isEmpty(item.dateTime) && item.dateTime.length() != 13) {
                timeView.setText(item.dateTime);
            } else {
                timeView.setText("");
            }
            // Abstracts that start with this fixed prefix are hidden like empty ones.
            if (TextUtils.isEmpty(item.abstractX) || item.abstractX.startsWith("凡本报记者署名文字")) {
                abstractView.setText("");
                abstractView.setVisibility(View.GONE);
            } else {
                abstractView.setText(item.abstractX);
                abstractView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.image)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);

                // A NoSuchMethodError from Glide is swallowed, leaving the image view visible with
                // whatever it already held.
                try {
                    Glide.with(context).load(item.image).apply(new RequestOptions().centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(imageView);
                } catch (NoSuchMethodError e) { }
            }

        } else {
            webTitleView = ViewHolder.get(convertView, R.id.tv_web_content);
            // Rows titled "黄梅迷" or untitled show the URL instead of the title.
            if (!TextUtils.isEmpty(item.title) && !item.title.equals("黄梅迷")) {
                webTitleView.setText(item.title);
            } else {
                webTitleView.setText(item.url);
            }
        }
        return convertView;
    }
}
