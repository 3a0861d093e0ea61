/*
 * Loads the url of one HmPic into an ImageView inside a card. setPic stores the picture and sets
 * bit 0x1 of mDirtyFlags, and invalidateAll sets bit 0x2. executeBindings passes the url to
 * ImageBindingAdapter.loadImageUrl when either bit (mask 0x3) is set.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemPicResBindingImpl extends ItemPicResBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    public final android.widget.ImageView picImage;

    // to track pending changes
    public long mDirtyFlags = -1L;

    public ItemPicResBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots, the card at 0 and the image at 1; neither view needs an id lookup.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemPicResBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.picImage = (android.widget.ImageView) bindings[1];
        this.picImage.setTag(null);

		setRootTag(root);
        // 通知
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces one load on the next pass even before any picture is set. In that
            // case the URL is null.
            mDirtyFlags = 0x2L;
        }
        // super method
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the only variable this layout accepts; any other id returns false.
        if (2 == variableId) {
            setPic((HmPic) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setPic(@Nullable HmPic pic) {
        mPic = pic;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and reset under the lock, so a setPic call that overlaps this
            // pass schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 字段
        String imageUrl;
        // 对象
        HmPic pic = mPic;
        if ((dirtyFlags & 0x3L) != 0) {   // (0x2L | 0x1L)
			// A null picture yields a null URL, which is still handed to the image adapter.
			if (pic != null) {
                // 执行getter
                imageUrl = pic.url;
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = null;
		}
        if ((dirtyFlags & 0x3L) != 0) {
            // 执行绑定适配器
            ImageBindingAdapter.loadImageUrl(this.picImage, imageUrl);
        }
    }
}
