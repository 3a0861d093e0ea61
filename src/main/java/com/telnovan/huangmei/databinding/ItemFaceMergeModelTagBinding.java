/*
 * Holds the FaceMergeTag slot for a single-view tag item, and the Impl subclass binds the view.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.facemerge.FaceMergeTag;

public abstract class ItemFaceMergeModelTagBinding extends ViewDataBinding {
    public FaceMergeTag mTag;

    public ItemFaceMergeModelTagBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
