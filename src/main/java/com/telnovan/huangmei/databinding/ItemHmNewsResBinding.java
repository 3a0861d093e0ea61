/*
 * Base holder for a news row: it keeps the HmNews variable in mNews for the concrete binding to
 * read and forwards construction to ViewDataBinding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.hmnews.HmNews;

public abstract class ItemHmNewsResBinding extends ViewDataBinding {
    // variables
    public HmNews mNews;

    public ItemHmNewsResBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
