/*
 * Binds one Genre to a row with a round thumbnail and a name, and routes clicks on an item view to
 * the activity. Bit 0x1 is the activity, 0x2 the genre and 0x4 invalidate-all. executeBindings
 * snapshots and clears those bits under the lock, reloads the thumbnail and name on the genre or
 * invalidate-all bit, and attaches the click listener only on invalidate-all. A click reads the
 * current activity and genre and passes the genre to the activity.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemOperaGenreBindingImpl extends ItemOperaGenreBinding implements com.telnovan.huangmei.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.widget.TextView item;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener itemClickListener;

    public ItemOperaGenreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views, so mapBindings fills four slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemOperaGenreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon (slot 1) and name (slot 2) go to the base class; the root (slot 0) and the
        // clickable item (slot 3) stay here.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.item = (android.widget.TextView) bindings[3];
        this.item.setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new com.telnovan.huangmei.generated.callback.OnClickListener(this, 1);
        // The click listener exists by this point, so the first full bind attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 and 0x2 belong to the two variables, so invalidate-all is 0x4.
                mDirtyFlags = 0x4L;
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
        // Id 1 is the activity and id 2 the genre; other ids return false. A value of the wrong
        // type fails the cast.
        if (1 == variableId) {
            setActivity((com.telnovan.huangmei.framework.BaseActivity) variable);
        }
        else if (2 == variableId) {
            setGenre((com.telnovan.huangmei.mvvm.genre.Genre) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.telnovan.huangmei.framework.BaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x1 is in no mask below, so changing the activity rebinds no view and only changes
            // what a click calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setGenre(@Nullable com.telnovan.huangmei.mvvm.genre.Genre Genre) {
        this.mGenre = Genre;
        synchronized(this) {
            // The genre bit is inside the 0x6 mask, so a new genre reloads the icon and name.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String genreThumbnail = null;
        java.lang.String genreName = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during binding schedules a new
            // pass rather than being dropped.
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.mvvm.genre.Genre genre = mGenre;

        // 0x6 covers the genre bit and the invalidate-all bit. For example, after setGenre the
        // flags are 0x2 and 0x2 & 0x6 = 0x2, so both values are reread.
        if ((dirtyFlags & 0x6L) != 0) {

                if (genre != null) {
                    // read genre.thumbnail
                    genreThumbnail = genre.getThumbnail();
                    // read genre.name
                    genreName = genre.getName();
                }
        }
        // With a null genre, loadImageUrl gets a null thumbnail and the name is cleared.
        if ((dirtyFlags & 0x6L) != 0) {
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.icon, genreThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, genreName);
        }
        // The listener is fixed, so it is attached only on a full invalidate, as in the
        // constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.item.setOnClickListener(itemClickListener);
        }
    }

    // Click on the item asks the activity to search the genre
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // The activity is read at click time; if it is null the click is ignored, and a null genre
        // is passed on as-is. sourceId is not checked since only callback id 1 exists.
        com.telnovan.huangmei.framework.KBaseActivity activity = mActivity;
        com.telnovan.huangmei.mvvm.genre.Genre genre = mGenre;
        boolean activityNotNull = false;
        activityNotNull = (activity) != (null);
        if (activityNotNull) {

            activity.searchGenre(genre);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): genre
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
