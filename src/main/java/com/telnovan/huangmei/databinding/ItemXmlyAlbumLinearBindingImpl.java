/*
 * Binds an Album to a wide row. setAlbum stores the album and sets dirty bit 0x1, invalidateAll
 * sets 0x2, and each then requests a rebind. executeBindings swaps the bits out under the object
 * lock and, if either is set, loads the cover, writes the title, the intro and a summary built by
 * BizUtil.albumSummary from the album. A null album leaves cover, title and intro null.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.xmly.holder.Album;
import com.telnovan.huangmei.utils.BizUtil;

public class ItemXmlyAlbumLinearBindingImpl extends ItemXmlyAlbumLinearBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // pending rebind flags
    public long mDirtyFlags = -1L;
    /**
     * Root card at slot 0 and intro text at slot 4; slots 1 to 3 belong to the parent.
     */
    public final androidx.cardview.widget.CardView mboundView0;
    public final android.widget.TextView mboundView4;

    public ItemXmlyAlbumLinearBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A 5-slot array, indices 0 to 4, filled by tags since both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemXmlyAlbumLinearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 feeds extraText and slot 2 feeds titleText, so the parameter order is not the
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.coverImageView.setTag(null);
        this.extraText.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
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
        java.lang.String bizUtilAlbumSummaryAlbum = null;
        java.lang.String albumAlbumIntro        = null;
        java.lang.String albumAlbumTitle        = null;
        java.lang.String albumCoverUrlLarge     = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (album != null) {
                albumAlbumIntro = album.getAlbumIntro();
                albumAlbumTitle = album.getAlbumTitle();
                albumCoverUrlLarge = album.getCoverUrlLarge();
            }
            // Called outside the null check, so albumSummary receives the album even when it is
            // null.
            bizUtilAlbumSummaryAlbum = BizUtil.albumSummary(album);
        }
        // With no dirty bit set, all four views keep their current content.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.coverImageView, albumCoverUrlLarge);
            TextViewBindingAdapter.setText(this.mboundView4, albumAlbumIntro);
            TextViewBindingAdapter.setText(this.extraText, bizUtilAlbumSummaryAlbum);
            TextViewBindingAdapter.setText(this.titleText, albumAlbumTitle);
        }
    }
}
