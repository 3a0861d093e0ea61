/*
 * Binds one HmPic tile with three clickable images: picImage, mboundView2 and mboundView3. Each
 * click goes through an OnClickListener that carries a source id into _internalCallbackOnClick.
 * That method reads the current MyPublishActivity and HmPic and calls openPreview, showEditDialog
 * or showDeleteDialog. executeBindings reloads the picture URL when the pic or a full rebind is
 * flagged, and attaches the three listeners only on a full rebind.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmPic;
import com.telnovan.huangmei.generated.callback.OnClickListener;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.mine.MyPublishActivity;

public class ListImageWallBindingImpl extends ListImageWallBinding implements OnClickListener.Listener {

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
    public final ImageView mboundView2;
    @NonNull
    public final ImageView mboundView3;
    // click callbacks
    @Nullable
    public final View.OnClickListener mCallback5;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback3;

    public ListImageWallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: index 0 is the card, 1 the picture, and 2 and 3 the two extra
        // clickable images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListImageWallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            );
        this.cardView.setTag(null);
        this.picImage.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which both the 0x6 image mask and the 0x4 listener mask accept.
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

    // variable ids: 1 = activity, 2 = pic
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((MyPublishActivity) variable);
        }
        else if (2 == variableId) {
            setPic((HmPic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable MyPublishActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Bit 0x1 is in neither mask of executeBindings, so changing the activity redraws
            // nothing; the handlers read this.activity when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setPic(@Nullable HmPic Pic) {
        this.pic = Pic;
        synchronized(this) {
            // Bit 0x2 passes the 0x6 test, so the picture reloads without the listeners being
            // reattached.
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
            case 2: {
                // localize variables for thread safety
                MyPublishActivity activity = this.activity;
                HmPic pic = this.pic;
                // A null activity drops the click; the pic is passed on even when it is null.
                boolean activityJavaLangObjectNull = (activity) == (null);
                boolean activityJavaLangObjectNotNull = !activityJavaLangObjectNull;
                if (activityJavaLangObjectNotNull) {
                    activity.showEditDialog(pic);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                MyPublishActivity activity = this.activity;
                HmPic pic = this.pic;
                boolean activityJavaLangObjectNull = (activity) == (null);
                boolean activityJavaLangObjectNotNull = !activityJavaLangObjectNull;
                if (activityJavaLangObjectNotNull) {
                    activity.openPreview(pic);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                MyPublishActivity activity = this.activity;
                HmPic pic = this.pic;
                boolean activityJavaLangObjectNull = (activity) == (null);
                boolean activityJavaLangObjectNotNull = !activityJavaLangObjectNull;
                if (activityJavaLangObjectNotNull) {
                    activity.showDeleteDialog(pic);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HmPic pic = this.pic;
        String picUrl = null;

        // Example: after setPic alone, dirtyFlags is 0x2. Then 0x2 & 0x6 is nonzero, so the image
        // reloads, while 0x2 & 0x4 is zero, so the listeners are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
                if (pic != null) {
                    picUrl = pic.url;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.picImage, picUrl);
        }
        // The listeners hold no per-item data and read the variables at click time, so setting
        // them once per full rebind is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.picImage.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback4);
        }
    }
    // dirty flags: 0x1 activity, 0x2 pic, 0x4 rebind all
    public long mDirtyFlags = 0xffffffffffffffffL;
}
