/*
 * Shows a SpecialTag as an image drawn from a resource id, plus its name. setSpecialTag and
 * invalidateAll set dirty bits and request a rebind. executeBindings clears the bits under the
 * lock, reads the resource id and name from the tag, and passes them to loadImageResource and the
 * text adapter.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemArtistSpecialBindingImpl extends ItemArtistSpecialBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView nameText;

    public ItemArtistSpecialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three tagged slots: 0 root layout, 1 avatar, 2 name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemArtistSpecialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the base class as avatarImage, so its tag is cleared through the
        // inherited field below.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mDirtyFlags = -1;
        this.avatarImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-rebind bit 0x2 is left.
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
        // Variable id 2 is the only one handled; any other returns false.
        if (2 == variableId) {
            setSpecialTag((com.telnovan.huangmei.mvvm.artist.SpecialTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpecialTag(com.telnovan.huangmei.mvvm.artist.SpecialTag SpecialTag) {
        this.specialTag = SpecialTag;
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
            mDirtyFlags = 0;
        }
        // Starts at 0 and stays 0 when specialTag is null; that 0 is still passed to
        // loadImageResource.
        int specialTagImageResId = 0;
        com.telnovan.huangmei.mvvm.artist.SpecialTag specialTag = this.specialTag;
        java.lang.String androidXDatabindingViewAdaptersTextViewAndroidTextName = null;
        java.lang.String specialTagName = null;

        // Mask 0x3 matches the specialTag bit 0x1 and the invalidate bit 0x2; for example,
        // setSpecialTag leaves flags 0x1, and 0x1 & 0x3 = 0x1 is nonzero, so the views are
        // written.
        if ((dirtyFlags & 0x3L) != 0) {

                // Both reads go through getters; a null tag leaves the name null, and the text
                // adapter still receives it.
                if (specialTag != null) {
                    // read specialTag.imageResId
                    specialTagImageResId = specialTag.getImageResId();
                    // read specialTag.name
                    specialTagName = specialTag.getName();
                }

                androidXDatabindingViewAdaptersTextViewAndroidTextName = specialTagName;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageResource(this.avatarImage, specialTagImageResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, androidXDatabindingViewAdaptersTextViewAndroidTextName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialTag
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
