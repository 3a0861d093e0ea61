/*
 * Holds the HmPic for a bound tile and exposes the tile's card and image views. The constructor
 * passes setup to ViewDataBinding and stores both views. The variable field is named pic rather
 * than mPic, and the implementation reads and writes it under that name.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmPic;

public abstract class ListFansWallBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView picImage;
    public HmPic pic;

    public ListFansWallBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CardView cardView, ImageView picImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.picImage = picImage;
    }
}
