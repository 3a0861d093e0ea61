/*
 * Abstract base for the artist card binding: it keeps the CardView its subclass passes in and the
 * current Artist, which the subclass's setArtist assigns.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.artist.Artist;

public abstract class ItemArtistBinding extends ViewDataBinding {
    public final CardView cardView;
    public Artist artist;

    public ItemArtistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
}
