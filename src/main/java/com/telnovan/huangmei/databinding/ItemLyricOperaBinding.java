/*
 * Base holder for a lyric line: it keeps the lyric String in mLyric for the concrete binding to
 * read and forwards construction to ViewDataBinding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemLyricOperaBinding extends ViewDataBinding {
    // variables
    public String mLyric;

    public ItemLyricOperaBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
