/*
 * Binds an Artist to a header card: the name goes to tvName and the banner URL is loaded into
 * bannerImage. Visibility switches between bannerImage and a second image, mboundView2, depending
 * on whether the banner string has any characters, so exactly one of them is visible after each
 * pass. setArtist marks bit 0x1 and invalidateAll marks 0x2. executeBindings consumes both bits
 * under the lock before writing to the views.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.mvvm.artist.Artist;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class LayoutArtistBBindingImpl extends LayoutArtistBBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // rl_avatar is located by its id rather than by a binding tag, and is given slot 4 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_avatar, 4);
    }
    // views
    @NonNull
    public final ImageView mboundView2;

    public LayoutArtistBBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutArtistBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the card root, 1 the banner image, 3 the name text and 4 the avatar holder;
        // slot 2 is kept in this class as mboundView2.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CardView) bindings[0]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.bannerImage.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.cardView.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value, so the first pass sees only the
                // full-rebind bit, which mask 0x3 accepts.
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

    // variable id 2 = artist
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setArtist((Artist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtist(@Nullable Artist Artist) {
        this.mArtist = Artist;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x3 mask, so a new artist refreshes the name, banner and
            // both visibilities.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String artistArtistBanner = null;
        Artist artistArtist = mArtist;
        String artistArtistName = null;

        // The length stays 0 when the artist or its banner is null, so a null banner and an empty
        // banner are treated alike.
        int artistArtistBannerLength = 0;
        boolean artistArtistBannerNotEmpty = false;
        boolean artistArtistBannerIsEmpty = false;

        // banner image is shown only when a banner is set
        int artistArtistBannerVisibility = 0;
        // placeholder image is shown only when no banner is set
        int mboundView2Visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (artistArtist != null) {
                    artistArtistBanner = artistArtist.banner;
                    artistArtistName = artistArtist.getName();
                }

                if (artistArtistBanner != null) {
                    artistArtistBannerLength = artistArtistBanner.length();
                }

            // Worked example: a banner string of length 5 makes NotEmpty true and IsEmpty false,
            // which gives VISIBLE for bannerImage and GONE for mboundView2. A null or empty banner
            // gives the reverse.
            artistArtistBannerNotEmpty = artistArtistBannerLength > 0;
            artistArtistBannerIsEmpty = artistArtistBannerLength == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(artistArtistBannerNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(artistArtistBannerIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            artistArtistBannerVisibility = ((artistArtistBannerNotEmpty) ? (View.VISIBLE) : (View.GONE));
            mboundView2Visibility = ((artistArtistBannerIsEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The banner value is passed even when it is null or empty; the next line is what
            // keeps bannerImage off screen in that case, by setting it to GONE.
            ImageBindingAdapter.loadImageUrl(this.bannerImage, artistArtistBanner);
            this.bannerImage.setVisibility(artistArtistBannerVisibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
            TextViewBindingAdapter.setText(this.tvName, artistArtistName);
        }
    }
    // dirty flags: 0x1 artist, 0x2 rebind all; 0x4-0x20 track the banner branches
    public long mDirtyFlags = 0xffffffffffffffffL;
}
