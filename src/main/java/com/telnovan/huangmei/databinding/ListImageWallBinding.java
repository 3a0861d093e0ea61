/*
 * Holds a MyPublishActivity and an HmPic for a bound tile and exposes its card and image views.
 * The constructor passes the component, root and local field count to ViewDataBinding and stores
 * both views.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.mvvm.mine.MyPublishActivity;

public abstract class ListImageWallBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView picImage;
    public MyPublishActivity activity;
    public HmPic pic;

    public ListImageWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CardView cardView, ImageView picImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.picImage = picImage;
    }
}
