/*
 * Holds the lyric string for one row; a subclass stores it and shows it in a text view.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemAccLyricBinding extends ViewDataBinding {

    public String mLyric;

    public ItemAccLyricBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
