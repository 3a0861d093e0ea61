/*
 * Binds one track row by filling a title text and a duration text from a Track, and wiring two
 * clickable views, the cover image and mboundView4, to an XmlyBaseActivity. Each setter stores its
 * variable, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then writes the title and the formatted duration. A
 * click on either view reaches _internalCallbackOnClick with a source id, which forwards the
 * current track to the activity's shareTrack. The click listeners are attached only in a pass
 * where the full-rebind bit 0x4 is set.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.generated.callback.OnClickListener;
import com.telnovan.huangmei.mvvm.xmly.XmlyBaseActivity;
import com.telnovan.huangmei.mvvm.xmly.holder.Track;
import com.telnovan.huangmei.utils.BizUtil;

/**
 * Implements OnClickListener.Listener so both click callbacks can report to this object, told
 * apart by the source id each was built with.
 */
public class ItemXmlyTrackBindingImpl extends ItemXmlyTrackBinding implements OnClickListener.Listener {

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
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView4;
    // click callbacks
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ItemXmlyTrackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five tagged views of the layout into an array indexed by
        // binding tag. Both static tables are null because no included layouts and no id-only
        // views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemXmlyTrackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.coverImageView.setTag(null);
        this.trackInfoText.setTag(null);
        this.trackTitleText.setTag(null);
        // Tags the root with this binding so it can be found from the view later, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Forces a first full pass, so the listeners and texts are set even if no variable is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones initial value with just the
                // full-rebind bit, which both the 0x6 and the 0x4 masks in executeBindings accept.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 1 = activity, 2 = track
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((XmlyBaseActivity) variable);
        }
        else if (2 == variableId) {
            setTrack((Track) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable XmlyBaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 is in neither mask of executeBindings, so a new activity redraws nothing.
            // The click handlers read mActivity at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The rebind is deferred, so several setter calls in a row are handled by one
        // executeBindings pass.
        super.requestRebind();
    }
    public void setTrack(@Nullable Track Track) {
        this.mTrack = Track;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new track refreshes both texts on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                XmlyBaseActivity activity = mActivity;
                Track track = mTrack;
                // A null activity drops the click; a track is passed to shareTrack even when it is
                // null.
                boolean activityJavaLangObjectNull = (activity) == (null);
                boolean activityJavaLangObjectNotNull = !activityJavaLangObjectNull;
                if (activityJavaLangObjectNotNull) {
                    activity.shareTrack(track);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                XmlyBaseActivity activity = mActivity;
                Track track = mTrack;
                // Same handling as source 1, here for clicks on mboundView4.
                boolean activityJavaLangObjectNull = (activity) == (null);
                boolean activityJavaLangObjectNotNull = !activityJavaLangObjectNull;
                if (activityJavaLangObjectNotNull) {
                    activity.shareTrack(track);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and zeroing the flags under the lock keeps a setter call made during this
            // pass from being lost: it re-marks its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Track tracks = mTrack;
        String tracksTrackTitle = null;
        // These defaults stand when the track is null: a null title and a duration of 0, and 0 is
        // still passed to BizUtil.formatDuration.
        int tracksDuration = 0;
        // formatted duration of the track
        String formatTimeTracksDuration = null;

        // Mask 0x6 accepts a track change (0x2) or a full rebind (0x4). For example, dirtyFlags
        // 0x2 passes here but fails the 0x4 test below, so only the texts are updated.
        if ((dirtyFlags & 0x6L) != 0) {
                if (tracks != null) {
                    tracksTrackTitle = tracks.getTrackTitle();
                    tracksDuration = tracks.getDuration();
                }
                formatTimeTracksDuration = BizUtil.formatDuration(tracksDuration);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView4.setOnClickListener(mCallback2);
            this.coverImageView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.trackInfoText, formatTimeTracksDuration);
            TextViewBindingAdapter.setText(this.trackTitleText, tracksTrackTitle);
        }
    }
    // dirty flags: 0x1 activity, 0x2 track, 0x4 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
