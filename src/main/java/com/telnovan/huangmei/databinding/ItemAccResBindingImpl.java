/*
 * Shows one Acc item in a card: the avatar URL goes to the image view through the image binding
 * adapter, and the title goes to the text view. setAcc and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears the bits under the object's lock
 * and, if a relevant bit was set, reads the Acc and pushes its values to the views.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemAccResBindingImpl extends ItemAccResBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView avatarImage;
    public final android.widget.TextView titleText;

    public ItemAccResBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the tagged views of root into a three-slot array whose indexes the
        // other constructor reads: 0 card, 1 image, 2 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemAccResBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mDirtyFlags = -1;
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 alone marks a full rebind, and executeBindings
                // treats it the same as a changed Acc.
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
        // Only variable id 2 is accepted; any other id changes nothing and returns false.
        if (2 == variableId) {
            setAcc((com.telnovan.huangmei.mvvm.acc.Acc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAcc(com.telnovan.huangmei.mvvm.acc.Acc Acc) {
        this.mAcc = Acc;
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
        java.lang.String androidXDatabindingViewAdaptersTextViewAndroidTextTitle = null;
        java.lang.String acc1Avatar = null;
        com.telnovan.huangmei.mvvm.acc.Acc acc = this.mAcc;
        java.lang.String acc1Title = null;

        // Mask 0x3 covers the acc bit and the invalidate-all bit, so the views are written after
        // setAcc (flags 0x1) or invalidateAll (0x2); with flags 0 they are not.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null Acc both strings stay null and are still handed to the adapters
                // below.
                if (acc != null) {
                    // read acc.avatar
                    acc1Avatar = acc.getAvatar();
                    // read acc.title
                    acc1Title = acc.getTitle();
                }

                androidXDatabindingViewAdaptersTextViewAndroidTextTitle = acc1Title;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.avatarImage, acc1Avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidXDatabindingViewAdaptersTextViewAndroidTextTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): acc
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
