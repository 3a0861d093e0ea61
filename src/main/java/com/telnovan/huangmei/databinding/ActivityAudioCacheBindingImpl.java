/*
 * Maps a three-slot view array from mapBindings onto the base binding's toolbar and list fields,
 * and keeps slot 0 as the root layout. The view model is only stored. The single dirty bit keeps
 * hasPendingBindings true until the first executeBindings clears it. No field is observed, so
 * onFieldChange never asks for a rebind.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;

public class ActivityAudioCacheBindingImpl extends ActivityAudioCacheBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Resource ids map to slots in the bindings array: 1 is the toolbar and 2 the list. Slot 0
        // is the root, which is why mapBindings gets the count 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_audio_cache, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ActivityAudioCacheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityAudioCacheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // 0x2 is the only bit this layout uses. Any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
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
                // Id 2 is the only variable this layout accepts. Any other id returns false, so
                // the caller can tell the variable was not used.
                setViewModel((com.telnovan.huangmei.mvvm.audiocache.AudioCacheViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.telnovan.huangmei.mvvm.audiocache.AudioCacheViewModel ViewModel) {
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
