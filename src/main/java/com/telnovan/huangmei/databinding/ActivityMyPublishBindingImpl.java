/*
 * Maps a four-slot array from mapBindings onto the base binding's views: slot 0 is the root
 * RelativeLayout, 1 the toolbar, 2 the list and 3 the no-data panel. No view is bound to data. The
 * class only tracks one dirty bit for hasPendingBindings, stores the view model without scheduling
 * a rebind, and ignores field changes.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;

public class ActivityMyPublishBindingImpl extends ActivityMyPublishBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv, 2);
        sViewsWithIds.put(R.id.ll_no_data, 3);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public ActivityMyPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is one past the highest slot in sViewsWithIds, leaving room for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityMyPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapBindings has located it; setRootTag then ties the root
        // view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 2 : // viewModel
                setViewModel((com.telnovan.huangmei.mvvm.mine.MyPublishViewModel) variable);
                // Id 2 is the only variable taken; other ids return false without storing
                // anything.
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.telnovan.huangmei.mvvm.mine.MyPublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        // nothing in this layout is bound to the view model
        synchronized (this) {
            // Clearing the bit is all a pass does. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
        return;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
