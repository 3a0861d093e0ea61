/*
 * Binds one Opera into a row with a round avatar, a title and an artist, and wires the action view
 * to the hosting activity. Two variables share the dirty flags: activity is bit 0x1, opera is bit
 * 0x2 and invalidate-all is bit 0x4. executeBindings refreshes the avatar and texts on the opera
 * or invalidate-all bit, and attaches the click listener only on invalidate-all. On click, the
 * activity and opera current at that moment are read and passed to the activity.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemOperaCachedBindingImpl extends ItemOperaCachedBinding implements com.telnovan.huangmei.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView artist;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener actionClickListener;

    public ItemOperaCachedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are bound, so mapBindings fills five slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemOperaCachedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The action view sits in slot 4 and is passed to the base class, which declares it.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            );
        this.actionView.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.avatar.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.artist = (android.widget.TextView) bindings[3];
        this.artist.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new com.telnovan.huangmei.generated.callback.OnClickListener(this, 1);
        // The listener with source id 1 is built just before this call, so the first bind can
        // attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With two variables holding bits 0x1 and 0x2, invalidate-all is bit 0x4 here.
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
        // Id 1 is the activity and id 2 is the opera; any other id returns false. Each value must
        // match its type or the cast fails.
        if (1 == variableId) {
            setActivity((com.telnovan.huangmei.mvvm.opera.CachedOperasActivity) variable);
        }
        else if (2 == variableId) {
            setOpera((com.telnovan.huangmei.entity.Opera) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.telnovan.huangmei.mvvm.opera.CachedOperasActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No mask in executeBindings includes 0x1, so setActivity alone changes no view; it
            // only affects what a later click calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setOpera(@Nullable com.telnovan.huangmei.entity.Opera Opera) {
        this.mOpera = Opera;
        synchronized(this) {
            // The opera bit 0x2 is part of the 0x6 mask, so a new opera refreshes the avatar and
            // both texts.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs mid-bind request another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String operaTitle = null;
        java.lang.String operaArtist = null;
        java.lang.String operaAvatar = null;
        com.telnovan.huangmei.entity.Opera opera = mOpera;

        // 0x6 is the opera bit plus the invalidate-all bit. For example, flags of 0x1 from
        // setActivity alone give 0x1 & 0x6 = 0, so nothing is reread.
        if ((dirtyFlags & 0x6L) != 0) {

                // The title comes from displayTitleWithoutArtist() rather than the title field;
                // with a null opera all three strings stay null.
                if (opera != null) {
                    // read opera.displayTitleWithoutArtist()
                    operaTitle = opera.displayTitleWithoutArtist();
                    // read opera.artist
                    operaArtist = opera.artist;
                    // read opera.avatar
                    operaAvatar = opera.avatar;
                }
        }
        // The listener never changes, so it is attached only on a full invalidate, which happens
        // once in the constructor.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionView.setOnClickListener(actionClickListener);
        }
        // The avatar URL goes to loadImageUrl even when null; both texts are cleared when the
        // opera is null.
        if ((dirtyFlags & 0x6L) != 0) {
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.avatar, operaAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, operaTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artist, operaArtist);
        }
    }

    // Click on the action view asks the activity to confirm deleting the opera
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Fields are read at click time, so the latest activity and opera are used. A null
        // activity makes the click do nothing, while a null opera is passed on unchanged. sourceId
        // is not checked because only one callback, id 1, exists.
        com.telnovan.huangmei.mvvm.opera.CachedOperasActivity activity = mActivity;
        com.telnovan.huangmei.entity.Opera opera = mOpera;
        boolean activityNotNull = false;
        activityNotNull = (activity) != (null);
        if (activityNotNull) {

            activity.showDeleteDialog(opera);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): opera
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
