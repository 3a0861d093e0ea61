/*
 * Binds a lyric string to the line's TextView. setLyric and invalidateAll set dirty bits and
 * request a rebind, and executeBindings writes the text whenever either bit is set.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a lyric line to its TextView; the frame root has no expression of its own.
 */
public class ItemSimpleLyricBindingImpl extends ItemSimpleLyricBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout mboundView0;

    public ItemSimpleLyricBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the FrameLayout root at 0 and the lyric TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemSimpleLyricBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.lyricText.setTag(null);
        setRootTag(root);
        // Turns the all-ones starting value into 0x2, so the first pass writes the text even
        // before a lyric is given.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the lyric variable; any other id is reported back as not set.
        if (2 == variableId) {
            setLyric((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLyric(java.lang.String Lyric) {
        this.lyric = Lyric;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null lyric is passed to the adapter as it is.
        java.lang.String lyric = this.lyric;
        // Mask 0x3 covers both the lyric bit and the invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.lyricText, lyric);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyric
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
