/*
 * Base holder for a home advert row: it keeps the HmAd variable in mAd for the concrete binding to
 * read and forwards construction to ViewDataBinding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmAd;

public abstract class ItemHomeAdBinding extends ViewDataBinding {
    // variables
    public HmAd mAd;

    public ItemHomeAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
