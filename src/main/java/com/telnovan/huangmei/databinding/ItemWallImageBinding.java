package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.WallImage;

/**
 * Base for a plain wall image card: it holds the bound WallImage and keeps the card and image
 * views that a subclass passes in, in that order.
 */
public abstract class ItemWallImageBinding extends ViewDataBinding {
    /**
     * No code in this class reads it; the subclass setter only assigns it.
     */
    public WallImage mWallImage;
    public final androidx.cardview.widget.CardView cardView;
    public final ImageView wallImageView;

    public ItemWallImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , ImageView wallImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.wallImageView = wallImageView;
    }
}
