/*
 * Binds an Album to a tile. setAlbum stores the album and sets dirty bit 0x1, invalidateAll sets
 * 0x2, and each then requests a rebind. executeBindings swaps the bits out under the object lock
 * and, if either is set, loads the large cover URL into the cover view and writes the album title
 * into the TextView at slot 2. A null album writes null for both.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.xmly.holder.Album;

public class ItemXmlyAlbumBindingImpl extends ItemXmlyAlbumBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // pending rebind flags
    public long mDirtyFlags = -1L;
    /**
     * Root RelativeLayout at slot 0 and title text at slot 2; the cover at slot 1 belongs to the
     * parent.
     */
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView mboundView2;

    public ItemXmlyAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 3-slot array, indices 0 to 2, filled by tags since both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemXmlyAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.coverImageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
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
                // 0x2 requests a full rebind, caught by the 0x3 mask in executeBindings().
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings first zeroes the word.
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
        // 2 matches the id passed to notifyPropertyChanged in setAlbum; other ids return false.
        if (2 == variableId) {
            setAlbum((Album) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlbum(Album Album) {
        this.mAlbum = Album;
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

    // Pushes the bound album into the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setAlbum during this pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.mvvm.xmly.holder.Album album = mAlbum;
        java.lang.String albumCoverUrlLarge     = null;
        java.lang.String albumAlbumTitle        = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (album != null) {
                albumCoverUrlLarge = album.getCoverUrlLarge();
                albumAlbumTitle = album.getAlbumTitle();
            }
        }
        // With no dirty bit set, the cover and title keep their current content.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.coverImageView, albumCoverUrlLarge);
            TextViewBindingAdapter.setText(this.mboundView2, albumAlbumTitle);
        }
    }
}
