/*
 * Declares the one TextView of a lyric line and the lyric string that the concrete binding shows.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of one lyric line.
 */
public abstract class ItemSimpleLyricBinding extends ViewDataBinding {
    public final TextView lyricText;
    /**
     * Written by setLyric in the concrete class; setting the field directly schedules no rebind.
     */
    public String lyric;

    public ItemSimpleLyricBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView lyricText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lyricText = lyricText;
    }
}
