/*
 * Loads one HmPic's url into the tile image. setPic records bit 0x1 and invalidateAll records 0x2.
 * After taking and clearing the flags under the lock, executeBindings passes the url to
 * ImageBindingAdapter.loadImageUrl when either bit is set. The card itself gets no bound value or
 * listener.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ListFansWallBindingImpl extends ListFansWallBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ListFansWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only two tagged views exist: index 0 is the card root and index 1 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListFansWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            );
        this.cardView.setTag(null);
        this.picImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, so the first pass sees just the
                // full-rebind bit.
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

    // variable id 2 = pic
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setPic((HmPic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPic(@Nullable HmPic Pic) {
        this.pic = Pic;
        // Bit 0x1 lies inside the 0x3 mask, so a new picture reloads the image on the next pass.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HmPic pic = this.pic;
        String picUrl = null;

        // With a null pic, picUrl stays null, and that null is what reaches the image adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (pic != null) {
                    picUrl = pic.url;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.picImage, picUrl);
        }
    }
    // dirty flags: 0x1 pic, 0x2 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
