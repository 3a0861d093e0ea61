/*
 * Shows one lyric string in a TextView inside a FrameLayout. setLyric stores the string, sets bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the bits
 * under the lock and writes the string unchanged into the text view.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemLyricOperaBindingImpl extends ItemLyricOperaBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout mboundView0;
    public final android.widget.TextView mboundView1;

    public ItemLyricOperaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are found by binding tag: the FrameLayout at 0 and the TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemLyricOperaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 so that the first pass writes the lyric.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            // The value is cast to String, so any other type passed with id 2 throws
            // ClassCastException.
            setLyric((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLyric(java.lang.String Lyric) {
        this.mLyric = Lyric;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together keeps a lyric set during binding for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String lyric = mLyric;

        // No value is derived here. The stored string goes straight to the view, and a null lyric
        // clears it.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, lyric);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyric
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
