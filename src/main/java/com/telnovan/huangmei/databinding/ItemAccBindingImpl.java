/*
 * Fills one row from an Acc: title, vocal and duration texts, the avatar image and its visibility,
 * the status marker and the row background. setAcc stores the item and sets bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes executeBindings read every field and rewrite all
 * seven views, since Acc is not observed and no finer split exists. A status of 1 greys the row,
 * shows the status text and hides the duration; any other status, including 0 for a null item,
 * gives a white row with the duration shown and the status hidden.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import com.telnovan.huangmei.R;

public class ItemAccBindingImpl extends ItemAccBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all seven views are located by their binding tags, none by id.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout rootLayout;
    public final android.widget.LinearLayout contentLayout;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.TextView titleText;
    public final android.widget.TextView vocalText;
    public final android.widget.TextView durationText;
    public final android.widget.TextView statusText;

    public ItemAccBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: root frame, content layout, avatar, then the title, vocal, duration and
        // status texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemAccBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so edits to the Acc after
        // setAcc show only after another setAcc or invalidateAll.
        super(bindingComponent, root, 0
            );
        // Each view is taken from its slot and its binding tag is cleared, as mapBindings no
        // longer needs it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.avatarImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.titleText = (android.widget.TextView) bindings[3];
        this.titleText.setTag(null);
        this.vocalText = (android.widget.TextView) bindings[4];
        this.vocalText.setTag(null);
        this.durationText = (android.widget.TextView) bindings[5];
        this.durationText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[6];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; together with the acc bit it makes up 0x3, the
                // only mask executeBindings tests.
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
        // Id 2 is acc; other ids return false.
        if (2 == variableId) {
            setAcc((com.telnovan.huangmei.mvvm.acc.Acc) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAcc(com.telnovan.huangmei.mvvm.acc.Acc Acc) {
        this.mAcc = Acc;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no slot exists and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, since setAcc marks bits under the same lock and
            // may do so while a pass runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String accDuration = null;
        boolean statusNotOne = false;
        java.lang.String accAvatar = null;
        boolean statusIsOne = false;
        int backgroundColor = 0;
        boolean hasAvatar = false;
        int avatarVisibility = 0;
        int durationVisibility = 0;
        java.lang.String accVocalString = null;
        int accStatus = 0;
        int statusVisibility = 0;
        com.telnovan.huangmei.mvvm.acc.Acc acc = mAcc;
        int accAvatarLength = 0;
        java.lang.String accTitle = null;

        // Bits 0x1 and 0x2 are the only inputs, so all reads below run as one block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null acc the status stays 0, and every text and the avatar URL stay null.
                if (acc != null) {
                    // read acc.status
                    accStatus = acc.getStatus();
                    // read acc.title
                    accTitle = acc.getTitle();
                    // read acc.avatar
                    accAvatar = acc.getAvatar();
                    // read acc.duration
                    accDuration = acc.getDuration();
                    // read acc.vocalString
                    accVocalString = acc.getVocalString();
                }


                // read acc.status == 1
                statusIsOne = (accStatus) == (1);
                // read acc.status != 1
                statusNotOne = (accStatus) != (1);
                if((dirtyFlags & 0x3L) != 0) {
                    if(statusIsOne) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(statusNotOne) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // A null avatar counts as length 0, so it is hidden just like an empty string.
                if (accAvatar != null) {
                    // read acc.avatar.length()
                    accAvatarLength = accAvatar.length();
                }


                // read acc.status == 1 ? View.VISIBLE : View.GONE
                statusVisibility = ((statusIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read acc.status == 1 ? @color/gray_light_2 : @color/white
                backgroundColor = ((statusIsOne) ? (getColorFromResource(contentLayout, R.color.gray_light_2)) : (getColorFromResource(contentLayout, R.color.white)));
                // read acc.status != 1 ? View.VISIBLE : View.GONE
                durationVisibility = ((statusNotOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read acc.avatar.length() > 0
                hasAvatar = (accAvatarLength) > (0);
           if((dirtyFlags & 0x3L) != 0) {
               if(hasAvatar) {
                       dirtyFlags |= 0x8L;
               }
               else {
                       dirtyFlags |= 0x4L;
               }
           }
                // read acc.avatar.length() > 0 ? View.VISIBLE : View.GONE
                avatarVisibility = ((hasAvatar) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Status 1 with avatar "" gives the gray background, status text shown, duration hidden
        // and avatar hidden; status 2 with a non-empty avatar gives white, status hidden, duration
        // and avatar shown.
        if ((dirtyFlags & 0x3L) != 0) {

            // The resolved color int is wrapped in a ColorDrawable before it becomes the
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            // The URL is handed to loadImageUrl even when the avatar is hidden or null.
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.avatarImage, accAvatar);
            this.avatarImage.setVisibility(avatarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, accTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vocalText, accVocalString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, accDuration);
            this.durationText.setVisibility(durationVisibility);
            this.statusText.setVisibility(statusVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): acc
        flag 1 (0x2L): null
        flag 2 (0x4L): acc.avatar.length() > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): acc.avatar.length() > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): acc.status != 1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): acc.status != 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): acc.status == 1 ? @color/gray_light_2 : @color/white
        flag 7 (0x80L): acc.status == 1 ? @color/gray_light_2 : @color/white
        flag 8 (0x100L): acc.status == 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): acc.status == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
