/*
 * Base holder for a goods row. It exposes the avatar image and the name and price texts as final
 * fields, set once from the constructor, and keeps an AudioCache in mCache. Nothing in the
 * concrete binding writes into these views, so callers fill them directly.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.audiocache.AudioCache;

public abstract class ItemGoodsBinding extends ViewDataBinding {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView priceView;
    public AudioCache mCache;

    public ItemGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarView, TextView nameView, TextView priceView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.priceView = priceView;
    }
}
