/*
 * Binds an HmPic to a card that holds one image view. setPic or setVariable stores the picture and
 * ORs 1 into the dirty mask, invalidateAll sets the mask to 2, and each requests a rebind.
 * executeBindings clears the mask under the lock. If either bit was set, it applies the display
 * height and then passes the URL to the image adapter.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.mvvm.bindingadapter.BindingAdapter;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemSearchPicBindingImpl extends ItemSearchPicBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final ImageView imageView;
    // dirty flags of the pending bindings
    public long mPendingBindings = -1L;

    public ItemSearchPicBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root card at index 0 and the image view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemSearchPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            );
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // Starts dirty so the first rebind sets the height and the image even without a picture.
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
        // Only id 2 maps to the picture; any other id returns false.
        if (2 == variableId) {
            setPic((HmPic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPic(HmPic Pic) {
        this.pic = Pic;
        synchronized(this) {
            mPendingBindings |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes are never handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the mask inside the lock lets a setPic made meanwhile schedule another
            // rebind rather than be dropped.
            dirtyFlags = mPendingBindings;
            mPendingBindings = 0;
        }
        int picDisplayHeight = 0;
        String picUrl = null;

        HmPic pic = this.pic;

        if ((dirtyFlags & 3L) != 0) {
                // With a null picture the height stays 0 and the URL stays null, and both still
                // reach the adapters.
                if (pic != null) {
                    // read pic.displayHeight
                    picDisplayHeight = pic.displayHeight;
                    // read pic.url
                    picUrl = pic.url;
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            // Example: a displayHeight of 240 is passed as 240 to BindingAdapter.setHeight; this
            // class does no scaling.
            BindingAdapter.setHeight(this.imageView, picDisplayHeight);
            ImageBindingAdapter.loadImageUrl(this.imageView, picUrl);
        }
    }
    /* flag mapping
        flag 0 (0x1L): pic
        flag 1 (0x2L): null
    flag mapping end*/
}
