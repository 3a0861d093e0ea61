/*
 * Shows a search keyword's text in a TextView that is itself the root of the layout. setKeyword
 * stores the keyword, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings clears the bits under the lock and writes the keyword's text field into that
 * root view.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemHomeHotKeywordBindingImpl extends ItemHomeHotKeywordBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView mboundView0;

    public ItemHomeHotKeywordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one slot, because the root TextView is both the layout root and the only bound
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemHomeHotKeywordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 so that the first pass writes the text.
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
        // Id 2 is the only variable. Other ids return false.
        if (2 == variableId) {
            setKeyword((com.telnovan.huangmei.mvvm.image.SearchKeyword) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKeyword(com.telnovan.huangmei.mvvm.image.SearchKeyword Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The text changes only when the queued pass runs, not inside this setter.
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
            // The bits are taken and zeroed under one lock, so a keyword set during binding is not
            // lost.
            mDirtyFlags = 0;
        }
        java.lang.String keywordText = null;
        com.telnovan.huangmei.mvvm.image.SearchKeyword keyword = mKeyword;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null keyword, keywordText stays null and the view's text is cleared.
                if (keyword != null) {
                    // read keyword.text
                    keywordText = keyword.text;
                }
        }
        // Either the keyword bit or the invalidate-all bit leads to a fresh setText.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, keywordText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyword
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
