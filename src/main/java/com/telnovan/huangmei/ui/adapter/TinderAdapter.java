/*
 * Binds HmPic records to card views for a swipe-style stack. getView reuses or inflates
 * item_tinder, builds the artist label, sizes the picture to a fixed width with the record's
 * aspect ratio, and starts a Glide load. Only the card at position 0 shows the artist label and
 * hides the mask; every other position shows a mask sized like its picture. The picView, maskView
 * and artistView fields are overwritten on each getView call, so they hold the views of the card
 * bound last. A failed image load reports the model string through BmobUtilKt.reportResource.
 */
package com.telnovan.huangmei.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.bmob.BmobUtilKt;
import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.framework.KBaseActivity;
import com.telnovan.huangmei.framework.XAdapter;
import com.telnovan.huangmei.utils.LogUtil;
import com.telnovan.huangmei.utils.ScreenUtils;
import com.telnovan.huangmei.utils.ViewHolder;

import java.util.List;

public class TinderAdapter extends XAdapter {

    public ImageView picView;
    public View maskView;
    public TextView artistView;
    public int itemWidth;

    public TinderAdapter(Context c, List lst) {
        super(c, lst);
        // Screen width minus 50dp in pixels; e.g. a 1080px screen at density 3 gives 1080 - 150 =
        // 930.
        itemWidth = (int) (ScreenUtils.getScreenWidth(c) - 50 * ScreenUtils.getDensity(c));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HmPic hmPic = (HmPic) list.get(position);

        View v = convertView;

        if (convertView == null) {
            v = inflater.inflate(R.layout.item_tinder, parent, false);
        }

        picView = (ImageView) ViewHolder.get(v, R.id.iv_hm);
        maskView = ViewHolder.get(v,R.id.v_mask);
        artistView = (TextView) ViewHolder.get(v, R.id.tv_artist);
        String artist = hmPic.artist;
        // A non-empty second artist is joined after a space, e.g. "A" and "B" give "A B"; an empty
        // one adds nothing.
        if(!hmPic.artist2.isEmpty()){
            artist += " " + hmPic.artist2;
        }
        artistView.setText(artist);
        // The listener is set again on every bind, so a recycled view still routes clicks to
        // onArtistClick.
        artistView.setOnClickListener(this::onArtistClick);
        if(position == 0) {
            artistView.setVisibility(View.VISIBLE);
        } else {
            artistView.setVisibility(View.GONE);
        }
        float scale = 1;

        int width = 0, height = 0;
        // Scale stays 1 unless the product of height and width is positive; e.g. a 1200-high,
        // 800-wide picture gives scale 1.5, so a 930px card gets 1395px of height.
        if ((height = hmPic.height) * (width = hmPic.width) > 0)
            scale = (float) (height / (width * 1.0));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * scale));
        picView.setLayoutParams(layoutParams);

        if (position > 0) {
            // The mask gets exactly the picture's size so it covers the image of each card below
            // the top one.
            maskView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, (int) (itemWidth * scale)));
            maskView.setVisibility(View.VISIBLE);
        } else
            maskView.setVisibility(View.GONE);

        // thumbnail(0.1f) shows a 10%-size version while the full image loads; both callbacks
        // return false so Glide still carries out its own handling of the result or failure.
        Glide.with(context).load(hmPic.url).thumbnail(0.1f).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                BmobUtilKt.reportResource(context, model.toString(),"tinderImage");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(picView);
        LogUtil.logSilent(">>>>>>>" + hmPic.url);

        return v;
    }

    /**
     * Acts only when the adapter's context is a KBaseActivity; otherwise the click does nothing.
     * The clicked view is passed on to searchArtist.
     */
    public final void onArtistClick(View v) {
        if (context instanceof KBaseActivity) {
            KBaseActivity activity = (KBaseActivity) context;
            activity.searchArtist(v);
        }
    }
}
