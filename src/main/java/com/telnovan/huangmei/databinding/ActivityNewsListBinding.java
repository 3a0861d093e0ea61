/*
 * Holds the toolbar and news list views of an inflated layout together with a view model
 * reference. The views are fixed at construction and setViewModel is left to the subclass.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.mvvm.news.NewsListViewModel;

public abstract class ActivityNewsListBinding extends ViewDataBinding {
    public final RecyclerView rvNews;
    public final Toolbar toolbar;
    /**
     * Unset by the constructor; only setViewModel assigns it.
     */
    public NewsListViewModel mViewModel;
    public ActivityNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvNews, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvNews = rvNews;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel( NewsListViewModel viewModel);
}
