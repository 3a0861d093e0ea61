/*
 * Locates the views of a wall image card with a like button and binds no data to them. The four
 * child views are found by id through sViewsWithIds and the root card sits at slot 0.
 * executeBindings only clears the dirty word. setWallImage only stores the reference, so it
 * neither sets a dirty bit nor requests a rebind.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.WallImage;

public class ItemWallImageAfLiveBindingImpl extends ItemWallImageAfLiveBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its array slot: image 1, live address 2, like count 3, like button
        // 4; slot 0 holds the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_wall_image, 1);
        sViewsWithIds.put(R.id.tv_live_address, 2);
        sViewsWithIds.put(R.id.tv_like_count, 3);
        sViewsWithIds.put(R.id.lb_like, 4);
    }
    // pending rebind flags
    public long mDirtyFlags = -1L;

    public ItemWallImageAfLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 5-slot array, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemWallImageAfLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow the parameter order: the like button comes from slot 4 and the
        // address text from slot 2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.like.LikeButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only the card's tag is cleared; the other four views were looked up by id.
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
        // Any id other than 2 returns false and leaves mWallImage unchanged.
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
