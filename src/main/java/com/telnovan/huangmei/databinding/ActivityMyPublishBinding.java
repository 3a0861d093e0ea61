/*
 * Holds the toolbar, a list and a no-data panel from one inflated layout, plus a view model
 * reference. The subclass assigns the views through the constructor and must implement
 * setViewModel.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.mvvm.mine.MyPublishViewModel;

public abstract class ActivityMyPublishBinding extends ViewDataBinding {
    public final LinearLayout llNoData;
    public final RecyclerView rv;
    public final Toolbar toolbar;
    /**
     * Null until setViewModel runs; the constructor leaves it unset.
     */
    public MyPublishViewModel mViewModel;
    public ActivityMyPublishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llNoData, RecyclerView rv, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llNoData = llNoData;
        this.rv = rv;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel( MyPublishViewModel viewModel);
}
