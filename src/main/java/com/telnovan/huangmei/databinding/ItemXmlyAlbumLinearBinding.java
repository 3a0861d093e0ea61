/*
 * Base for a wide album row: it holds the bound Album and keeps the cover image, extra text and
 * title text views that a subclass passes in, in that order.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.xmly.holder.Album;

public abstract class ItemXmlyAlbumLinearBinding extends ViewDataBinding {
    /**
     * Read by the subclass when it fills the row; set through its setAlbum.
     */
    public Album mAlbum;
    public final ImageView coverImageView;
    public final TextView extraText;
    public final TextView titleText;

    public ItemXmlyAlbumLinearBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImageView
        , TextView extraText
        , TextView titleText
        ) {
        // The local field count goes to ViewDataBinding before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImageView = coverImageView;
        this.extraText = extraText;
        this.titleText = titleText;
    }
}
