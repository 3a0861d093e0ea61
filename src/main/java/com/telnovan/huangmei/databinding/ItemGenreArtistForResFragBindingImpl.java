/*
 * Binds one artist record onto a seven-view row: a root LinearLayout, an ImageView for the banner,
 * and five TextViews for name, genre, role, special and organisation name. setArtist, or
 * setVariable with id 2, stores the artist, sets bit 0x1 in mDirtyFlags and asks the binding
 * framework for a rebind. invalidateAll sets bit 0x2 instead. executeBindings later takes and
 * clears those bits, reads each artist field once, and pushes the values into the views. Every
 * read or write of mDirtyFlags is synchronized on this binding, because a setter may run while a
 * queued rebind is executing.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemGenreArtistForResFragBindingImpl extends ItemGenreArtistForResFragBinding {

    /**
     * There are no included layouts and no id table. Every bound view is found by its binding tag,
     * so mapBindings fills slots 0 to 6 from tags alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;
    public final android.widget.TextView mboundView6;

    public ItemGenreArtistForResFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns an array of 7 views indexed by tag. The
        // second constructor casts exactly those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemGenreArtistForResFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields. None are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag once the view is cast removes the binding marker from that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so it replaces the all-ones starting value of
        // mDirtyFlags with just the invalidate-all bit 0x2. It also queues the first full bind.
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
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this binding accepts. Any other id returns false and leaves
        // the binding unchanged. A value that is not an Artist fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setArtist((com.telnovan.huangmei.mvvm.artist.Artist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtist(com.telnovan.huangmei.mvvm.artist.Artist Artist) {
        this.mArtist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 2 are told at once, but the views only change when the queued
        // executeBindings runs.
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
            // The read and the reset happen under one lock. A setArtist that arrives during
            // binding therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String artistBanner = null;
        java.lang.String artistSpecial = null;
        java.lang.String artistName = null;
        com.telnovan.huangmei.mvvm.artist.Artist artist = mArtist;
        java.lang.String artistRole = null;
        java.lang.String artistOrgName = null;
        java.lang.String artistGenre = null;

        // The mask 0x3 covers both the artist bit and the invalidate-all bit, so either cause
        // reloads every view.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null artist all six strings stay null. The texts are cleared, and a null
                // banner is passed to toLargeImageUrl.
                if (artist != null) {
                    // read artist.banner
                    artistBanner = artist.banner;
                    // read artist.special
                    artistSpecial = artist.special;
                    // read artist.name
                    artistName = artist.getName();
                    // read artist.role
                    artistRole = artist.role;
                    // read artist.orgName
                    artistOrgName = artist.orgName;
                    // read artist.genre
                    artistGenre = artist.genre;
                }


                // read QiniuUtil.toLargeImageUrl(artist.banner)
                artistBanner = com.telnovan.huangmei.framework.QiniuUtil.toLargeImageUrl(artistBanner);
        }
        // For example, flags 0x2 after construction match 0x3 and bind all six views, while flags
        // 0 leave every view as it is.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.mboundView1, artistBanner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, artistName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, artistGenre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, artistRole);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, artistSpecial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, artistOrgName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artist
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
