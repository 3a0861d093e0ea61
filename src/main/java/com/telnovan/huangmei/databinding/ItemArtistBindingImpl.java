/*
 * Loads an Artist's avatar into a card's image view. setArtist and invalidateAll set dirty bits
 * and request a rebind. executeBindings clears the bits under the lock and, if either bit was set,
 * hands the avatar URL to the image binding adapter.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemArtistBindingImpl extends ItemArtistBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.ImageView avatarImage;

    public ItemArtistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the card at index 0 and the image at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemArtistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card in slot 0 goes to the base class, which stores it as cardView, so the line
        // below can already use that field.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        this.mDirtyFlags = -1;
        this.cardView.setTag(null);
        this.avatarImage = (android.widget.ImageView) bindings[1];
        this.avatarImage.setTag(null);
        setRootTag(root);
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
        if (2 == variableId) {
            setArtist((com.telnovan.huangmei.mvvm.artist.Artist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtist(com.telnovan.huangmei.mvvm.artist.Artist Artist) {
        // Sets the base class's public artist field, which executeBindings reads.
        this.artist = Artist;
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
        java.lang.String artist1Avatar = null;
        com.telnovan.huangmei.mvvm.artist.Artist artist = this.artist;

        // 0x3 joins the artist bit and the invalidate-all bit, so either one triggers the write.
        if ((dirtyFlags & 0x3L) != 0) {

                // The avatar is read as a public field, not through a getter; a null Artist leaves
                // it null, and null is still passed to loadImageUrl.
                if (artist != null) {
                    // read artist.avatar
                    artist1Avatar = artist.avatar;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.avatarImage, artist1Avatar);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artist
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
