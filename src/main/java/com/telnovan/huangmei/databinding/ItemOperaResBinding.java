/*
 * Abstract base for the opera result item binding; it holds only the Opera that its subclass
 * binds.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.Opera;

public abstract class ItemOperaResBinding extends ViewDataBinding {
    public Opera mOpera;
    public ItemOperaResBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
