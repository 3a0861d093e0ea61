/*
 * Holds the Acc for one resource row; finding the views and binding mAcc into them belong to a
 * subclass.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.acc.Acc;

public abstract class ItemAccResBinding extends ViewDataBinding {

    public Acc mAcc;

    public ItemAccResBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
