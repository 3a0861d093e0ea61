/*
 * Maps a three-slot array from mapBindings onto the base binding's list and toolbar, keeping slot
 * 0 as the root LinearLayout. Nothing in the layout reads the view model. setViewModel only stores
 * it, onFieldChange always returns false, and executeBindings just clears the single dirty bit
 * that invalidateAll set.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;

public class ActivityNewsListBindingImpl extends ActivityNewsListBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // Slots 1 and 2 come from these ids; the count 3 passed to mapBindings adds slot 0 for the
        // root.
        sViewsWithIds.put(R.id.rv_news, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityNewsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works for this layout; hasPendingBindings reports true until
            // executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is ever registered, so there is nothing to mark dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 2 : // viewModel
                setViewModel((com.telnovan.huangmei.mvvm.news.NewsListViewModel) variable);
                return true;
        }
        // Unknown ids return false instead of storing anything.
        return false;
    }

    @Override
    public void setViewModel(com.telnovan.huangmei.mvvm.news.NewsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        // nothing in this layout is bound to the view model
        synchronized (this) {
            mDirtyFlags = 0;
        }
        return;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
