/*
 * Binds an HmAd to a frame with an image and a title. setAd or setVariable stores the ad and ORs 1
 * into the dirty mask, invalidateAll sets the mask to 2, and both request a rebind.
 * executeBindings takes and clears the mask under the lock. It then reads the ad's image and title
 * through the getters and passes them to the image adapter and the title view.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.entity.HmAd;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemShoppingBindingImpl extends ItemShoppingBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * All three views are held here, because the base class takes none; they are read from slots 0
     * to 2.
     */
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final TextView titleView;
    // dirty flags of the pending bindings
    public long mPendingBindings = -1L;

    public ItemShoppingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemShoppingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the local field count reaches the base class; no views are passed up.
        super(bindingComponent, root, 0
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Full invalidation so the first rebind runs even without an ad.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mPendingBindings = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mPendingBindings != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the ad; other ids return false.
        if (2 == variableId) {
            setAd((HmAd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAd(HmAd Ad) {
        this.ad = Ad;
        synchronized(this) {
            // Example: the mask of 2 from construction becomes 3, so the next pass rebinds.
            mPendingBindings |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mPendingBindings;
            // Clearing inside the lock keeps an ad set during the bind from being lost.
            mPendingBindings = 0;
        }
        String adTitle = null;
        String adImage = null;

        HmAd ad = this.ad;

        if ((dirtyFlags & 3L) != 0) {

                // A null ad sends a null title and image to the views.
                if (ad != null) {
                    // read ad.getTitle()
                    adTitle = ad.getTitle();
                    // read ad.getImage()
                    adImage = ad.getImage();
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.imageView, adImage);
            TextViewBindingAdapter.setText(this.titleView, adTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ad
        flag 1 (0x2L): null
    flag mapping end*/
}
