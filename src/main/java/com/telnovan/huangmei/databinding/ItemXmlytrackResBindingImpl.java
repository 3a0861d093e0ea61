/*
 * Fills a card row from one Track: the middle cover URL goes into a circular image, the title and
 * intro into two text views, and the album title wrapped in 《 》 into albumText. setTrack records
 * bit 0x1 and invalidateAll records 0x2. executeBindings clears the flags under the lock and, when
 * either bit is present, recomputes all four values and writes them together. No click handlers or
 * observable fields are involved.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.xmly.holder.SubordinatedAlbum;
import com.telnovan.huangmei.mvvm.xmly.holder.Track;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemXmlytrackResBindingImpl extends ItemXmlytrackResBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final CircleImageView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView4;

    public ItemXmlytrackResBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has five tagged views, indices 0 to 4. Index 3 is albumText, which is handed
        // to the base constructor; the others are kept in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemXmlytrackResBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CircleImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.albumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the full-rebind bit, which the 0x3 mask
                // in executeBindings accepts.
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

    // variable id 2 = track
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setTrack((Track) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrack(@Nullable Track Track) {
        this.mTrack = Track;
        synchronized(this) {
            // In this class a track takes bit 0x1, while in the track row binding it takes 0x2, so
            // the masks differ between the two classes.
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
        Track tracks = mTrack;
        // "《" + album title
        String allInOneTracksAlbumTitle = null;
        // The album and its title stay null when the track is null or has no album, because the
        // null checks stop the chain at the first missing link.
        SubordinatedAlbum tracksAlbum = null;
        String tracksAlbumTitle = null;
        String tracksTrackTitle = null;
        String tracksTrackIntro = null;
        String tracksCoverUrlMiddle = null;
        // "《" + album title + "》"
        String allInOneTracksAlbumTitle1 = null;

        // Mask 0x3 accepts a track change (0x1) or a full rebind (0x2). After setTrack alone,
        // dirtyFlags is 0x1, and 0x1 & 0x3 is 0x1, so every view is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (tracks != null) {
                    tracksCoverUrlMiddle = tracks.getCoverUrlMiddle();
                    tracksAlbum = tracks.getAlbum();
                    tracksTrackIntro = tracks.getTrackIntro();
                    tracksTrackTitle = tracks.getTrackTitle();
                }
                if (tracksAlbum != null) {
                    tracksAlbumTitle = tracksAlbum.getAlbumTitle();
                }

                // Built in two steps: an album title X becomes 《X and then 《X》.
                allInOneTracksAlbumTitle = "《" + tracksAlbumTitle;
                allInOneTracksAlbumTitle1 = allInOneTracksAlbumTitle + "》";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four views are written together, and null values from a missing track go
            // straight to the adapters.
            ImageBindingAdapter.loadImageUrl(this.mboundView1, tracksCoverUrlMiddle);
            TextViewBindingAdapter.setText(this.mboundView2, tracksTrackTitle);
            TextViewBindingAdapter.setText(this.mboundView4, tracksTrackIntro);
            TextViewBindingAdapter.setText(this.albumText, allInOneTracksAlbumTitle1);
        }
    }
    // dirty flags: 0x1 track, 0x2 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
