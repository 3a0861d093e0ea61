/*
 * Binds a TitleImage to a card. setTitleImage stores the item and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and each then requests a rebind. executeBindings swaps the bits out
 * under the object lock and, if either is set, loads the item's URL into imageView and puts its
 * title into the TextView at slot 2. With a null item both values are written as null.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.entity.TitleImage;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemTitleImageBindingImpl extends ItemTitleImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // pending rebind flags
    public long mDirtyFlags = -1L;
    /**
     * Root card at slot 0 and title text at slot 2; the image at slot 1 is held by the parent.
     */
    public final androidx.cardview.widget.CardView mboundView0;
    public final android.widget.TextView mboundView2;

    public ItemTitleImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array, indices 0 to 2, found by tags since both static tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemTitleImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs after every view field is set, because the rebind it schedules writes into them.
        invalidateAll();
    }

    // Marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind; executeBindings() acts on either 0x1 or 0x2 via the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until executeBindings first zeroes the word.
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
        // 2 is the id also passed to notifyPropertyChanged; other ids return false and change
        // nothing.
        if (2 == variableId) {
            setTitleImage((TitleImage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleImage(TitleImage TitleImage) {
        this.mTitleImage = TitleImage;
        synchronized(this) {
            // ORed so a pending 0x2 survives; the item field is already stored when the bit is
            // set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Pushes the bound image into the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setTitleImage during this pass sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.entity.TitleImage titleImage = mTitleImage;
        java.lang.String titleImageTitle        = null;
        java.lang.String titleImageUrl          = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item keeps both strings null.
            if (titleImage != null) {
                titleImageTitle = titleImage.getTitle();
                titleImageUrl = titleImage.getUrl();
            }
        }
        // With no dirty bit set, the image and text keep what they show.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.imageView, titleImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, titleImageTitle);
        }
    }
}
