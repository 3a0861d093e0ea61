/*
 * Declares the card and cover image views and the HmVideo variable for a video search result; the
 * subclass adds the title view and binds the cover and title.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.video.HmVideo;

public abstract class ItemSearchVideoBinding extends ViewDataBinding {

    public HmVideo video;

    public final CardView cardView;
    public final ImageView coverView;

    public ItemSearchVideoBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , ImageView coverView
) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.coverView = coverView;
    }
}
