package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a plain text tag: the root TextView shows the string.
 */
public abstract class ItemStringTagBinding extends ViewDataBinding {
    public String text;

    public ItemStringTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
