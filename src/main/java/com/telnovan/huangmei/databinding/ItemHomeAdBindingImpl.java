/*
 * Binds an advert's image and title into a LinearLayout row holding one ImageView and one
 * TextView. setAd stores the advert, sets dirty bit 0x1 and requests a rebind, while invalidateAll
 * sets bit 0x2. executeBindings swaps the bits to zero under the lock, reads image and title from
 * the advert, and passes them to the image and text adapters.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemHomeAdBindingImpl extends ItemHomeAdBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;

    public ItemHomeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots are found by binding tag: the layout at 0, the image at 1 and the title at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemHomeAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 so that the first pass binds both views.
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
        // Only id 2 is accepted. Any other id returns false.
        if (2 == variableId) {
            setAd((com.telnovan.huangmei.entity.HmAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAd(com.telnovan.huangmei.entity.HmAd Ad) {
        this.mAd = Ad;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // Listeners for property 2 are notified before the rebind is queued.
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
            // The bits are read and cleared under one lock, so a setAd made during binding is
            // picked up by a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String adImage = null;
        java.lang.String adTitle = null;
        com.telnovan.huangmei.entity.HmAd ad = mAd;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null advert leaves image and title null, which clears the title and passes
                // null to the image adapter.
                if (ad != null) {
                    // read ad.image
                    adImage = ad.getImage();
                    // read ad.title
                    adTitle = ad.getTitle();
                }
        }
        // Flags of 0x1 or 0x2 both match 0x3 and refresh both views together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.mboundView1, adImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, adTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ad
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
