/*
 * Holds the Acc item shown by one list row; a subclass finds the row's views and binds mAcc into
 * them.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.acc.Acc;

public abstract class ItemAccBinding extends ViewDataBinding {

    public Acc mAcc;

    public ItemAccBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
