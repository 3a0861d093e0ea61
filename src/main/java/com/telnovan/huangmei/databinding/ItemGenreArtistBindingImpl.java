/*
 * Binds one Artist to a list item made of an image and five text views. setArtist stores the
 * artist, marks it dirty and schedules a rebind; invalidateAll marks a full rebind.
 * executeBindings snapshots and clears the flags and, if either bit is set, reads the artist's
 * fields, turns the banner into an image URL through QiniuUtil, and writes all six views together.
 * No observables are registered, so a changed field on the same Artist object appears only after
 * setArtist or invalidateAll runs again.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.framework.QiniuUtil;
import com.telnovan.huangmei.mvvm.artist.Artist;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemGenreArtistBindingImpl extends ItemGenreArtistBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // With no id map, every view is found through its binding tag. That is why the slot count
        // of 7 below equals the root plus six bound views.
        viewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView bannerImage;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView genreText;
    @NonNull
    private final android.widget.TextView roleText;
    @NonNull
    private final android.widget.TextView specialText;
    @NonNull
    private final android.widget.TextView orgNameText;

    public ItemGenreArtistBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private ItemGenreArtistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because there are no observables, so onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerImage = (android.widget.ImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.genreText = (android.widget.TextView) bindings[3];
        this.genreText.setTag(null);
        this.roleText = (android.widget.TextView) bindings[4];
        this.roleText.setTag(null);
        this.specialText = (android.widget.TextView) bindings[5];
        this.specialText.setTag(null);
        this.orgNameText = (android.widget.TextView) bindings[6];
        this.orgNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of ORing it in drops a pending 0x1. This has no effect on
                // the output, since the 0x3 mask in executeBindings treats both bits the same way.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the artist, and setArtist reports the same id through
        // notifyPropertyChanged.
        if (2 == variableId) {
            setArtist((Artist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtist(@Nullable Artist artist) {
        this.artist = artist;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of the binding are told about the new artist before the rebind is scheduled;
        // the views themselves are written later in executeBindings, not here.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setArtist call that arrives mid-pass
        // sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.telnovan.huangmei.mvvm.artist.Artist artist = this.artist;
        java.lang.String artistGetName = null;
        java.lang.String artistBanner = null;
        java.lang.String artistRole = null;
        java.lang.String artistBannerJavaLangObjectNull = null;
        java.lang.String artistSpecial = null;
        java.lang.String artistOrgName = null;
        java.lang.String artistGenre = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // When artist is null, every text local stays null and toBannerImageUrl is still
                // called with a null banner. Every setter therefore receives null instead of
                // keeping the previous artist's values.
                if (artist != null) {
                    // read artist.banner
                    artistBanner = artist.banner;
                    // read artist.special
                    artistSpecial = artist.special;
                    // read artist.getName()
                    artistGetName = artist.getName();
                    // read artist.role
                    artistRole = artist.role;
                    // read artist.orgName
                    artistOrgName = artist.orgName;
                    // read artist.genre
                    artistGenre = artist.genre;
                }

                // read QiniuUtil.toBannerImageUrl(artist.banner)
                artistBannerJavaLangObjectNull = QiniuUtil.toBannerImageUrl(artistBanner);

        }
        // The same 0x3 mask gates both the compute and write phases, so a new artist or a full
        // invalidation rewrites all six views together; there is no per-field update.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImage(this.bannerImage, artistBannerJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, artistGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreText, artistGenre);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roleText, artistRole);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialText, artistSpecial);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orgNameText, artistOrgName);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artist
        flag 1 (0x2L): null
    flag mapping end*/
}
