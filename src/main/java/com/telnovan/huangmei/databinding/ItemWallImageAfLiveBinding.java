/*
 * Holds the five views of a wall image card with like controls (card, image, like button, like
 * count text and live address text) plus the bound WallImage; a subclass passes the views in that
 * order and this class only stores them.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.WallImage;

public abstract class ItemWallImageAfLiveBinding extends ViewDataBinding {
    /**
     * No code in this class reads it; the subclass setter only assigns it.
     */
    public WallImage mWallImage;
    public final androidx.cardview.widget.CardView cardView;
    public final ImageView wallImageView;
    public final com.like.LikeButton likeButton;
    public final TextView likeCountText;
    public final TextView liveAddressText;

    public ItemWallImageAfLiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , ImageView wallImageView
        , com.like.LikeButton likeButton
        , TextView likeCountText
        , TextView liveAddressText
        ) {
        // The local field count goes to ViewDataBinding before the view fields are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.wallImageView = wallImageView;
        this.likeButton = likeButton;
        this.likeCountText = likeCountText;
        this.liveAddressText = liveAddressText;
    }
}
