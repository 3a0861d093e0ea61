/*
 * Binds a SimpleTag to a root TextView: the tag's text, and a colour that depends on whether the
 * tag is checked. setTag and invalidateAll set dirty bits and request a rebind. executeBindings
 * then writes the text and the colour together.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.R;

/**
 * Binds a SimpleTag to the root TextView: its text, in the primary colour while checked.
 */
public class ItemSimpleTagBindingImpl extends ItemSimpleTagBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView mboundView0;

    public ItemSimpleTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot only: the root TextView is the whole layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemSimpleTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No child views are passed to the base constructor; the root is kept in mboundView0.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        if (2 == variableId) {
            // Id 2 is the tag variable. setTag here is the binding's own setter, not View.setTag.
            setTag((com.telnovan.huangmei.mvvm.SimpleTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A change inside the same SimpleTag, such as toggling checked, is not observed; the colour
     * updates only when setTag is called again or the binding is invalidated.
     */
    public void setTag(com.telnovan.huangmei.mvvm.SimpleTag Tag) {
        this.tag = Tag;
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
        com.telnovan.huangmei.mvvm.SimpleTag tag = this.tag;
        java.lang.String tagText = null;
        boolean tagIsChecked = false;
        int textColor = 0;

        // The colour is computed even when the tag is null: tagIsChecked stays false, so a null
        // tag gives black text and a null text. A checked tag gives colorPrimary.
        if ((dirtyFlags & 0x3L) != 0) {
                if (tag != null) {
                    // read tag.text
                    tagText = tag.getText();
                    // read tag.isChecked
                    tagIsChecked = tag.isChecked();
                }
                // read tag.isChecked ? @color/colorPrimary : @color/black
                textColor = ((tagIsChecked) ? (getColorFromResource(mboundView0, R.color.colorPrimary)) : (getColorFromResource(mboundView0, R.color.black)));
        }
        // The text and the colour are written in the same pass, so the colour always matches the
        // tag whose text is shown.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, tagText);
            this.mboundView0.setTextColor(textColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
