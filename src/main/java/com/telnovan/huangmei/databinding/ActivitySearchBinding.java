/*
 * Holds the views of the search screen layout and a slot for its view model, and leaves the view
 * model setter to a subclass that finds the views and passes them into the constructor.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.moxun.tagcloudlib.view.TagCloudView;
import com.wang.avi.AVLoadingIndicatorView;
import com.telnovan.huangmei.mvvm.search.SearchViewModel;
import com.telnovan.huangmei.views.flowlayout.TagFlowLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {

    /**
     * Public and written only through setViewModel in the subclass; storing it there schedules no
     * rebind, so a change is not pushed to any view.
     */
    public SearchViewModel mViewModel;

    public final AVLoadingIndicatorView aviHot;
    public final FrameLayout bannerContainer;
    public final EditText etKw;
    public final ImageView ivSearch;
    public final ImageView ivSearchClear;
    public final RelativeLayout rlHot;
    public final TagCloudView tc;
    public final TagFlowLayout tflRecent;
    public final Toolbar toolbar;

    /**
     * Only stores the views it is given. The argument order is fixed, and the subclass fills it
     * from numbered binding slots, so two swapped views of the same type would compile and still
     * bind the wrong view.
     */
    public ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount, AVLoadingIndicatorView aviHot, FrameLayout bannerContainer, EditText etKw, ImageView ivSearch, ImageView ivSearchClear, RelativeLayout rlHot, TagCloudView tc, TagFlowLayout tflRecent, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.aviHot = aviHot;
        this.bannerContainer = bannerContainer;
        this.etKw = etKw;
        this.ivSearch = ivSearch;
        this.ivSearchClear = ivSearchClear;
        this.rlHot = rlHot;
        this.tc = tc;
        this.tflRecent = tflRecent;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SearchViewModel viewModel);
}
