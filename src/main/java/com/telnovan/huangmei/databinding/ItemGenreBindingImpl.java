/*
 * Binds a Genre onto a three-view card: a CardView root, an ImageView for the avatar and a
 * TextView for the name. setGenre stores the genre, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings swaps the bits to zero under the lock, reads
 * avatar and name once, and hands them to the image adapter and the text adapter.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemGenreBindingImpl extends ItemGenreBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.cardview.widget.CardView mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;

    public ItemGenreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are three slots, found by binding tag since no id table is given: 0 is the card, 1
        // the image, 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemGenreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 so that the first pass binds both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 2 is accepted. Any other id returns false and changes nothing.
        if (2 == variableId) {
            setGenre((com.telnovan.huangmei.mvvm.genre.Genre) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGenre(com.telnovan.huangmei.mvvm.genre.Genre Genre) {
        this.mGenre = Genre;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 2 listeners hear of the change now; the views update later, when the rebind
        // runs.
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
            // Snapshot and clear happen in one lock, so a setGenre made during binding re-marks
            // the flags and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String genreAvatar = null;
        com.telnovan.huangmei.mvvm.genre.Genre genre = mGenre;
        java.lang.String genreName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null genre leaves avatar and name null, so the image adapter receives null and
                // the text is cleared.
                if (genre != null) {
                    // read genre.avatar
                    genreAvatar = genre.getAvatar();
                    // read genre.name
                    genreName = genre.getName();
                }
        }
        // Bit 0x1 or 0x2 gets past this check. A pass with flags 0 keeps the current view content.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.mboundView1, genreAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, genreName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): genre
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
