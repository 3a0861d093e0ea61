/*
 * Binds an HmVideo to a card with a cover image and a title. setVideo or setVariable stores the
 * video, ORs 1 into the dirty mask and requests a rebind, and invalidateAll does the same by
 * setting the mask to 2. executeBindings takes and clears the mask under the lock, reads the title
 * and cover image through the video's getters, and writes them to the views.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.video.HmVideo;

public class ItemSearchVideoBindingImpl extends ItemSearchVideoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Title view from slot 2 of the mapped array; the base class holds only the card and the
     * cover.
     */
    public final TextView titleView;
    // dirty flags of the pending bindings
    public long mPendingBindings = -1L;

    public ItemSearchVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: card, cover and title, matching the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemSearchVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            );
        this.cardView.setTag(null);
        this.coverView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first rebind runs even if no video is set.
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
        // Variable id 2 is the only one accepted; other ids return false.
        if (2 == variableId) {
            setVideo((HmVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideo(HmVideo Video) {
        this.video = Video;
        synchronized(this) {
            // Example: the mask of 2 left by construction becomes 3; executeBindings tests it
            // against 3 and rebinds.
            mPendingBindings |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mPendingBindings;
            // Zeroing under the lock keeps a setVideo made during the bind from being lost.
            mPendingBindings = 0;
        }
        String videoTitle = null;
        String videoCoverImage = null;

        HmVideo video = this.video;

        if ((dirtyFlags & 3L) != 0) {

                // A null video leaves the title and cover null, and they are still passed to the
                // views.
                if (video != null) {
                    // read video.getTitle()
                    videoTitle = video.getTitle();
                    // read video.getCoverImage()
                    videoCoverImage = video.getCoverImage();
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.coverView, videoCoverImage);
            TextViewBindingAdapter.setText(this.titleView, videoTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): null
    flag mapping end*/
}
