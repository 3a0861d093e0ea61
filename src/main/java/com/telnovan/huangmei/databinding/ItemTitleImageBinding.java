/*
 * Base for a card showing a TitleImage: it holds the bound item in mTitleImage and keeps the
 * ImageView that a subclass passes in after mapping the layout.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.TitleImage;

public abstract class ItemTitleImageBinding extends ViewDataBinding {
    public TitleImage mTitleImage;
    public final ImageView imageView;

    public ItemTitleImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
