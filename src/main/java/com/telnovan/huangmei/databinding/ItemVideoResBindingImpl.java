/*
 * Binds an HmVideo to a card. setVideo stores the video and sets dirty bit 0x1, invalidateAll sets
 * 0x2, and each then requests a rebind. executeBindings swaps the bits out under the object lock
 * and, if either is set, sizes the cover ImageView, loads the cover image into it and writes the
 * title into the TextView at slot 2. A null video passes height 0 and null strings.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.BindingAdapter;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.video.HmVideo;

public class ItemVideoResBindingImpl extends ItemVideoResBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // pending rebind flags
    public long mDirtyFlags = -1L;
    /**
     * Root card at slot 0 and title text at slot 2; the cover at slot 1 belongs to the parent.
     */
    public final androidx.cardview.widget.CardView mboundView0;
    public final android.widget.TextView mboundView2;

    public ItemVideoResBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 3-slot array, indices 0 to 2, filled by tags since both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemVideoResBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.coverImageView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Called after all view fields are assigned, because the rebind it schedules writes into
        // them.
        invalidateAll();
    }

    // Marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full rebind; executeBindings() acts on either bit via the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings first clears the word.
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
        // 2 matches the id passed to notifyPropertyChanged in setVideo; other ids return false.
        if (2 == variableId) {
            setVideo((HmVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideo(HmVideo Video) {
        this.mVideo = Video;
        synchronized(this) {
            // ORed so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Pushes the bound video into the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a setVideo during this pass leads to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.mvvm.video.HmVideo video = mVideo;
        int             videoDisplayHeight      = 0;
        java.lang.String videoTitle             = null;
        java.lang.String videoCoverImage        = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null video the height stays 0 and both strings stay null.
            if (video != null) {
                videoDisplayHeight = video.getDisplayHeight();
                videoTitle = video.getTitle();
                videoCoverImage = video.getCoverImage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The height is applied to the same ImageView before its image is loaded.
            BindingAdapter.setImageHeight(this.coverImageView, videoDisplayHeight);
            ImageBindingAdapter.loadImageUrl(this.coverImageView, videoCoverImage);
            TextViewBindingAdapter.setText(this.mboundView2, videoTitle);
        }
    }
}
