/*
 * Base for a video tile: it holds the bound HmVideo in mVideo and keeps the cover ImageView that a
 * subclass passes in after mapping the layout.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.video.HmVideo;

public abstract class ItemVideoResBinding extends ViewDataBinding {
    public HmVideo mVideo;
    public final ImageView coverImageView;

    public ItemVideoResBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImageView = coverImageView;
    }
}
