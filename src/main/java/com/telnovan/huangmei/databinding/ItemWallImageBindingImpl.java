/*
 * Locates the root card and its image view without binding any data to them. The image is found by
 * id through sViewsWithIds and the card sits at slot 0. setWallImage only stores the reference,
 * and executeBindings only clears the dirty word, so views never change through this class.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.WallImage;

public class ItemWallImageBindingImpl extends ItemWallImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the image view's id to slot 1; slot 0 is the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_wall_image, 1);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;

    public ItemWallImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 2-slot array: the card at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemWallImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            );
        // Only the card's tag is cleared; the image was looked up by id.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending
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
        // Ids other than 2 return false and leave mWallImage unchanged.
        if (2 == variableId) {
            setWallImage((WallImage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWallImage(WallImage WallImage) {
        this.mWallImage = WallImage;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing is bound in this layout; only clears the pending flags
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
