/*
 * Binds an HmShow and an activity to the forecast card. The show fills the poster, the backdrop
 * and the title, and the share button passes the show to MinaUtil's mini-program share. Setters
 * record what changed in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * flags under the lock, then updates only the views that the set flags cover. Clicks come back
 * through mCallback1 to _internalCallbackOnClick.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.generated.callback.OnClickListener;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.wxapi.MinaUtil;

/**
 * Binds a show to its forecast card: the poster over the cover, the title, and a share button
 * that hands the show to the activity's mini-program share.
 */
public class ItemShowForecastBindingImpl extends ItemShowForecastBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.cardview.widget.CardView mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;

    public ItemShowForecastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: index 0 is the CardView root, and indices 1 to 8 are the views handed to the
        // base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemShowForecastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (net.wujingchao.android.view.SimpleTagImageView) bindings[6]
            , (net.wujingchao.android.view.SimpleTagImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Each view's tag is set to null once it has been mapped, so the views can carry ordinary
        // tags after this point.
        this.mboundView0.setTag(null);
        this.shareButton.setTag(null);
        this.favoriteButton.setTag(null);
        this.followButton.setTag(null);
        this.posterImage.setTag(null);
        this.backdropImage.setTag(null);
        this.channelLogo.setTag(null);
        this.networkLogo.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Source id 1 identifies the share button's callback in _internalCallbackOnClick.
        mCallback1 = new OnClickListener(this, 1);
        // This call overwrites the all-ones starting value with 0x4, so the first executeBindings
        // sets the click listener and loads the show.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only the invalidate-all bit stays, and it alone covers
                // every view.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there are no field changes
        // to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 are the layout's activity and show variables. Any other id returns false,
        // which tells the caller that this binding does not have that variable.
        if (1 == variableId) {
            setActivity((com.telnovan.huangmei.framework.KBaseActivity) variable);
        }
        else if (2 == variableId) {
            setShow((com.telnovan.huangmei.data.model.HmShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(com.telnovan.huangmei.framework.KBaseActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Only marks the activity. executeBindings reads no activity value, so setting the
            // activity alone (0x1, which misses the 0x6 mask) changes no view; the activity is
            // read only at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setShow(com.telnovan.huangmei.data.model.HmShow Show) {
        this.show = Show;
        synchronized(this) {
            // 0x2 falls within the 0x6 mask, so a recycled card rebinds its images and title. It
            // falls outside 0x4, so the click listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during the
            // binding pass marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.data.model.HmShow show = this.show;
        java.lang.String showAvatar = null;
        java.lang.String showCover = null;
        java.lang.String showTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With a null show the three strings stay null, and null is passed to the image
                // and text adapters.
                if (show != null) {
                    // read show.avatar
                    showAvatar = show.getAvatar();
                    // read show.cover
                    showCover = show.getCover();
                    // read show.title
                    showTitle = show.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on a full invalidate: the listener object never changes, and it reads the
            // activity and show when the click happens.
            this.shareButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.posterImage, showAvatar);
            ImageBindingAdapter.loadImageUrl(this.backdropImage, showCover);
            TextViewBindingAdapter.setText(this.descriptionText, showTitle);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read at click time: the row may have been rebound to another show since.
        com.telnovan.huangmei.framework.KBaseActivity activity = this.activity;
        com.telnovan.huangmei.data.model.HmShow show = this.show;
        // Without an activity the click does nothing. A null show is still passed on to the share.
        if (activity != null) {
            MinaUtil.INSTANCE.shareToMina(activity, MinaUtil.ResType.SHOW, null, show);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): show
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
