/*
 * Base holder for a home news item: it keeps the HmNews variable in mNews for a concrete binding
 * to read and forwards construction to ViewDataBinding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.hmnews.HmNews;

public abstract class ItemNewsHomeBinding extends ViewDataBinding {
    // variables
    public HmNews mNews;

    public ItemNewsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
