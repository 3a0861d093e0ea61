package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.SimpleTag;

/**
 * Base binding of a filter tag: the root TextView shows the tag.
 */
public abstract class ItemSimpleTagBinding extends ViewDataBinding {
    /**
     * Bound to the root view itself; this layout has no child view fields.
     */
    public SimpleTag tag;

    public ItemSimpleTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
