/*
 * Abstract base for the round artist binding; it adds no views, only the current Artist, which the
 * subclass's setArtist assigns.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.artist.Artist;

public abstract class ItemArtistRoundBinding extends ViewDataBinding {
    public Artist artist;

    public ItemArtistRoundBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
