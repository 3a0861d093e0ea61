/*
 * Abstract base for the long Acc item binding: it keeps the RelativeLayout its subclass passes to
 * the constructor and the current Acc, which the subclass's setAcc assigns.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.acc.Acc;

public abstract class ItemAccResLongBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public Acc acc;

    public ItemAccResLongBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
