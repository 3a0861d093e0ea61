/*
 * Binds one JDNews item to a card with a picture, a title and a time. setNews stores the item,
 * marks bit 0x1 and requests a rebind. executeBindings swaps the dirty flags out under the lock,
 * reads pic, title and time once, and writes them to the views whenever the news bit or the
 * invalidate-all bit (0x2) is present. The picture view is collapsed only for an empty pic string;
 * a null news or a null pic keeps it visible.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNewsResBindingImpl extends ItemNewsResBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView time;

    public ItemNewsResBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has four bound views and no includes or id-only views, so the array has four
        // slots and both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemNewsResBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tag on each view after capture removes the marker used to find it.
        this.card.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.time = (android.widget.TextView) bindings[3];
        this.time.setTag(null);
        setRootTag(root);
        // Runs a first full bind so the views are set even before setNews is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single invalidate-all bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is known; other ids return false and leave the binding unchanged. A
        // null value is accepted and clears the item on the next bind.
        if (2 == variableId) {
            setNews((com.telnovan.huangmei.mvvm.jdapi.JDNews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(@Nullable com.telnovan.huangmei.mvvm.jdapi.JDNews News) {
        this.mNews = News;
        synchronized(this) {
            // Setting the bit inside the lock keeps it from racing with executeBindings clearing
            // the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here (0 was passed as the local field count), so no change is
        // ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and zeroing the field under the lock lets a setter called during
            // binding schedule a new pass.
            mDirtyFlags = 0;
        }
        java.lang.String newsTime = null;
        java.lang.String newsTitle = null;
        java.lang.String newsPic = null;
        com.telnovan.huangmei.mvvm.jdapi.JDNews news = mNews;
        int picVisibility = 0;
        boolean newsPicEmpty = false;

        // The mask 0x3 covers the news bit and the invalidate-all bit. For example, flags of 0x1
        // after setNews or 0x2 after construction both pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // For a null news, time, title and pic stay null; a null pic is treated as not
                // empty.
                if (news != null) {
                    // read news.time
                    newsTime = news.getTime();
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.pic
                    newsPic = news.getPic();
                }

                // read news.pic.isEmpty()
                newsPicEmpty = newsPic != null ? newsPic.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(newsPicEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read news.pic.isEmpty() ? View.GONE : View.VISIBLE
                picVisibility = ((newsPicEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: a pic of "" yields GONE, a non-empty pic yields VISIBLE. loadImageUrl receives
        // the pic in every case, including empty and null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.image, newsPic);

            this.image.setVisibility(picVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, newsTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): !news.pic.isEmpty()
        flag 3 (0x8L): news.pic.isEmpty()
    flag mapping end*/
}
