/*
 * Fills marquee rows with an HmAd's title and extra text. Tapping a row opens the ad, increments
 * its readCount and saves the object through updateObject.
 */
package com.telnovan.huangmei.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.bmob.BmobUtilKt;
import com.telnovan.huangmei.entity.HmAd;
import com.telnovan.huangmei.utils.BizUtil;

import java.util.ArrayList;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<HmAd> {

    public MarqueeViewAdapter(ArrayList entitys) {
        super(entitys);
    }

    @Override
    public void onBindView(View hook, View container, int position) {
        TextView tvHookTitle = container.findViewById(R.id.tv_hs_title);
        HmAd ad = mDatas.get(position);
        tvHookTitle.setText(ad.getTitle());
        TextView tvHookDetail = container.findViewById(R.id.tv_hs_type);
        tvHookDetail.setText(ad.getExtra());

        container.setOnClickListener(v -> {
            BizUtil.openAd(ad, container.getContext());
            // The increment is recorded on the object before updateObject sends it, so the saved
            // change includes the extra read.
            ad.increment("readCount");
            BmobUtilKt.updateObject(ad);
        });
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Each row is inflated from marqueeview_item, and onBindView later fills it by position.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.marqueeview_item, null);
    }
}
