/*
 * Binds one Opera to a card with an avatar image, a title and an artist. setOpera stores the item,
 * marks bit 0x1 and requests a rebind. executeBindings snapshots and clears the dirty flags under
 * the lock, then on the opera bit or the invalidate-all bit (0x2) reads the title, artist and
 * avatar fields directly and writes them to the views.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemOperaResBindingImpl extends ItemOperaResBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView artist;

    public ItemOperaResBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views and no includes or id-only views, so four slots and null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemOperaResBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.artist = (android.widget.TextView) bindings[3];
        this.artist.setTag(null);
        setRootTag(root);
        // The first bind runs even without an opera, leaving the texts null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones start value is replaced by the single invalidate-all bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2, the opera, is handled; other ids return false. A non-Opera value fails the
        // cast.
        if (2 == variableId) {
            setOpera((com.telnovan.huangmei.entity.Opera) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOpera(@Nullable com.telnovan.huangmei.entity.Opera Opera) {
        this.mOpera = Opera;
        synchronized(this) {
            // Set under the lock that executeBindings uses, so the bit cannot be lost between
            // snapshot and clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 local fields, so no field change is ever tracked.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together under the lock so a setter during binding triggers
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String operaTitle = null;
        java.lang.String operaArtist = null;
        java.lang.String operaAvatar = null;
        com.telnovan.huangmei.entity.Opera opera = mOpera;

        // 0x3 is the opera bit plus invalidate-all. For example, flags of 0x1 after setOpera or
        // 0x2 after construction both pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // The plain title field is used here; a null opera leaves all three values null.
                if (opera != null) {
                    // read opera.title
                    operaTitle = opera.title;
                    // read opera.artist
                    operaArtist = opera.artist;
                    // read opera.avatar
                    operaAvatar = opera.avatar;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar URL is passed to loadImageUrl even when null, and both texts are set to
            // null when there is no opera.
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.avatar, operaAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, operaTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artist, operaArtist);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): opera
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
