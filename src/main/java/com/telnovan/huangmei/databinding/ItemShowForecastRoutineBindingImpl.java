/*
 * Binds an HmShow to a show row: the poster image, the title, the theatre line and the time text.
 * setShow and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * and clears those bits, then sets all four views whenever either bit is set. The row reacts to
 * nothing but the show variable.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

/**
 * Binds a show to its row; the theatre line is "[city]theatre" when the city is known.
 */
public class ItemShowForecastRoutineBindingImpl extends ItemShowForecastRoutineBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.cardview.widget.CardView mboundView0;

    public ItemShowForecastRoutineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the CardView root at index 0, then the image and the three texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemShowForecastRoutineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarImage.setTag(null);
        this.titleText.setTag(null);
        this.theaterText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the show variable, the same id the forecast card uses for its show.
        if (2 == variableId) {
            setShow((com.telnovan.huangmei.data.model.HmShow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(com.telnovan.huangmei.data.model.HmShow Show) {
        // Changes made inside the same HmShow later are not observed; the row updates only when
        // setShow is called again.
        this.show = Show;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps a setShow call that arrives during the pass
            // from being lost.
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.data.model.HmShow show = this.show;
        java.lang.String showAvatar = null;
        java.lang.String showTitle = null;
        java.lang.String theaterLabel = null;
        java.lang.String showTime = null;

        // Either bit (show 0x1 or invalidate 0x2) rebinds all four views, since the row has no
        // cheaper partial update.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null show leaves the four values null, and those nulls go to the adapters as
                // they are.
                if (show != null) {
                    showAvatar = show.getAvatar();
                    showTitle = show.getTitle();
                    showTime = show.getTime();
                    // read show.city.isEmpty() ? show.theater : "[" + show.city + "]" + show.theater
                    theaterLabel = (show.getCity() == null || show.getCity().isEmpty()) ? show.getTheater() : "[" + show.getCity() + "]" + show.getTheater();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The four views are set together, so a recycled row never mixes values from two
            // shows.
            ImageBindingAdapter.loadImageUrl(this.avatarImage, showAvatar);
            TextViewBindingAdapter.setText(this.titleText, showTitle);
            TextViewBindingAdapter.setText(this.theaterText, theaterLabel);
            TextViewBindingAdapter.setText(this.timeText, showTime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): show
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
