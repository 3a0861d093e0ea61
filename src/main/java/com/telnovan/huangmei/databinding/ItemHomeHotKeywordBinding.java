/*
 * Base holder for a hot-keyword item: it keeps the SearchKeyword variable in mKeyword for the
 * concrete binding to read and forwards construction to ViewDataBinding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.image.SearchKeyword;

public abstract class ItemHomeHotKeywordBinding extends ViewDataBinding {
    // variables
    public SearchKeyword mKeyword;

    public ItemHomeHotKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
