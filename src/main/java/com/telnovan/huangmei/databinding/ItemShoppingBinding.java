/*
 * Holds the HmAd variable for a shopping item layout; the subclass keeps all the views and does
 * the binding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmAd;

public abstract class ItemShoppingBinding extends ViewDataBinding {

    public HmAd ad;

    public ItemShoppingBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
