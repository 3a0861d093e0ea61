/*
 * Holds the Track for a bound card layout and exposes its album title view. The constructor passes
 * setup to ViewDataBinding and stores that view.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.xmly.holder.Track;

public abstract class ItemXmlytrackResBinding extends ViewDataBinding {
    @NonNull
    public final TextView albumText;

    public Track mTrack;

    public ItemXmlytrackResBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView albumText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumText = albumText;
    }
}
