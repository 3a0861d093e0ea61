/*
 * Shows one lyric line: setLyric stores the string, marks bit 0x1 and requests a rebind, and
 * executeBindings writes it into the text view when bit 0x1 or the full-refresh bit 0x2 is set.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

public class ItemAccLyricBindingImpl extends ItemAccLyricBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.TextView lyricText;

    public ItemAccLyricBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots, the root frame and the lyric text, both found by binding tag, since no id map
        // is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemAccLyricBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lyricText = (android.widget.TextView) bindings[1];
        this.lyricText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which the constructor relies on for the first
                // bind.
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
            // Id 2 is lyric; the value is cast to String, so a non-string value throws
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
        // The lyric is a plain string, so there is nothing to observe and no slot matches.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String lyric = mLyric;

        // A null lyric is passed on as null; a later setLyric with new text triggers just this one
        // write.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lyricText, lyric);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lyric
        flag 1 (0x2L): null
    flag mapping end*/
}
