/*
 * Shows one Acc item in a card with its avatar, title and duration, and hands the RelativeLayout
 * found by id to the base class. setAcc and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the object's lock, then reads avatar,
 * title and duration from the Acc and writes them to the three views.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;

public class ItemAccResLongBindingImpl extends ItemAccResLongBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The RelativeLayout is found by its id and placed in slot 4, after the four tagged views
        // in slots 0 to 3.
        sViewsWithIds.put(R.id.rl_avatar, 4);
    }
    // views
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView avatarImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView durationText;

    public ItemAccResLongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array needs five slots: four tagged views plus the id-mapped layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemAccResLongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the id-mapped layout that the base class stores as rootLayout; unlike the
        // other four views, its tag is not cleared below.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mDirtyFlags = -1;
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.durationText = (android.widget.TextView) bindings[3];
        this.durationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a full rebind is marked by 0x2 alone.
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
        if (2 == variableId) {
            setAcc((com.telnovan.huangmei.mvvm.acc.Acc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAcc(com.telnovan.huangmei.mvvm.acc.Acc Acc) {
        // Stores into the base class's public acc field, the one executeBindings reads.
        this.acc = Acc;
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
        java.lang.String acc1Avatar = null;
        java.lang.String androidXDatabindingViewAdaptersTextViewAndroidTextTitle = null;
        java.lang.String androidXDatabindingViewAdaptersTextViewAndroidTextDuration = null;
        java.lang.String acc1Title = null;
        com.telnovan.huangmei.mvvm.acc.Acc acc = this.acc;
        java.lang.String acc1Duration = null;

        // Either the acc bit 0x1 or the invalidate bit 0x2 passes the 0x3 mask; for example, flags
        // 0x2 right after construction rebind all three views.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null Acc leaves avatar, title and duration null, and those nulls are still
                // passed to the adapters.
                if (acc != null) {
                    // read acc.avatar
                    acc1Avatar = acc.getAvatar();
                    // read acc.title
                    acc1Title = acc.getTitle();
                    // read acc.duration
                    acc1Duration = acc.getDuration();
                }

                androidXDatabindingViewAdaptersTextViewAndroidTextTitle = acc1Title;
                androidXDatabindingViewAdaptersTextViewAndroidTextDuration = acc1Duration;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.avatarImage, acc1Avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidXDatabindingViewAdaptersTextViewAndroidTextTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, androidXDatabindingViewAdaptersTextViewAndroidTextDuration);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): acc
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
