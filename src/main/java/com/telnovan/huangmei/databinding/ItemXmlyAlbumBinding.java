/*
 * Base for an album tile: it holds the bound Album in mAlbum and keeps the cover ImageView that a
 * subclass passes in after mapping the layout.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.xmly.holder.Album;

public abstract class ItemXmlyAlbumBinding extends ViewDataBinding {
    public final ImageView coverImageView;
    public Album mAlbum;

    public ItemXmlyAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView coverImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImageView = coverImageView;
    }
}
