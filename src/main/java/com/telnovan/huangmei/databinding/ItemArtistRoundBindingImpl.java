/*
 * Shows an Artist's avatar in a CircleImageView and its name in a text view inside a LinearLayout.
 * setArtist and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under the lock, reads the avatar field and the name getter, and writes both
 * to the views.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemArtistRoundBindingImpl extends ItemArtistRoundBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout layoutRoot;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.TextView nameText;

    public ItemArtistRoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, all filled by tagged views: 0 layout, 1 avatar, 2 name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemArtistRoundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives no views, so this class keeps all three itself.
        super(bindingComponent, root, 0
        );
        this.mDirtyFlags = -1;
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, leaving bit 0x2 alone as the full-rebind marker.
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
        // Only variable id 2 reaches setArtist; other ids return false without touching the
        // binding.
        if (2 == variableId) {
            setArtist((com.telnovan.huangmei.mvvm.artist.Artist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArtist(com.telnovan.huangmei.mvvm.artist.Artist Artist) {
        this.artist = Artist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks registered on this binding that id 2 changed, then
        // asks for a rebind.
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
        java.lang.String artist1Name = null;
        com.telnovan.huangmei.mvvm.artist.Artist artist = this.artist;
        java.lang.String androidXDatabindingViewAdaptersTextViewAndroidTextName = null;

        // Either the artist bit 0x1 or the invalidate bit 0x2 passes mask 0x3; flags of 0 leave
        // the views as they were.
        if ((dirtyFlags & 0x3L) != 0) {

                // The avatar is a public field and the name comes from getName; with a null Artist
                // both stay null and are still passed to the adapters.
                if (artist != null) {
                    // read artist.avatar
                    artist1Avatar = artist.avatar;
                    // read artist.name
                    artist1Name = artist.getName();
                }

                androidXDatabindingViewAdaptersTextViewAndroidTextName = artist1Name;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.avatarImage, artist1Avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, androidXDatabindingViewAdaptersTextViewAndroidTextName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): artist
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
