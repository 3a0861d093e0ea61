/*
 * Binds one HmNews item to a card row with an image, a title and a time label. Setting the news
 * through setVariable or setNews sets a dirty bit and asks for a rebind. executeBindings later
 * takes and clears the dirty bits under the object lock. When the news bit or the invalidate-all
 * bit is set, it pushes the image URL, title and time into the views. The image is hidden only
 * when its URL string is empty, so a null news or a null URL leaves it visible.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNewsHomeBindingImpl extends ItemNewsHomeBinding  {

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

    public ItemNewsHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views of this layout into an array of that size. No
        // included layouts or id-only views are declared, so both lookup tables passed here are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemNewsHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        // Each captured view has its binding tag cleared once it is held in a field.
        this.card.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.time = (android.widget.TextView) bindings[3];
        this.time.setTag(null);
        setRootTag(root);
        // Starts the first binding pass so the views are filled even if no news is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only the invalidate-all bit, which the
                // 0x3 mask in executeBindings still accepts.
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
        // Id 2 is the news variable; any other id returns false so the caller knows this layout
        // has no such variable. A value that is not an HmNews fails the cast with
        // ClassCastException.
        if (2 == variableId) {
            setNews((com.telnovan.huangmei.mvvm.hmnews.HmNews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(@Nullable com.telnovan.huangmei.mvvm.hmnews.HmNews News) {
        this.mNews = News;
        synchronized(this) {
            // The news bit is set under the lock, so a binding pass on another thread either sees
            // it now or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 local fields, so there are no observed fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means a setter that runs during
            // binding sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsImage = null;
        java.lang.String newsTitle = null;
        int imageVisibility = 0;
        com.telnovan.huangmei.mvvm.hmnews.HmNews news = mNews;
        java.lang.String newsTime = null;
        boolean newsImageEmpty = false;

        // 0x3 is the news bit plus the invalidate-all bit. After setNews the flags are 0x1 and
        // after construction they are 0x2; either one refreshes every view.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null news every string stays null, so title and time are cleared, and
                // because a null URL counts as not empty the image stays VISIBLE.
                if (news != null) {
                    // read news.image
                    newsImage = news.getImage();
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.time
                    newsTime = news.getTime();
                }

                // read news.image.isEmpty()
                newsImageEmpty = newsImage != null ? newsImage.isEmpty() : false;
            if((dirtyFlags & 0x3L) != 0) {
                if(newsImageEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read news.image.isEmpty() ? View.GONE : View.VISIBLE
                imageVisibility = ((newsImageEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Worked case: an image of "" gives isEmpty true and View.GONE, while any non-empty URL
        // gives View.VISIBLE. The URL is passed to loadImageUrl even when it is empty or null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.image, newsImage);

            this.image.setVisibility(imageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, newsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, newsTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): !news.image.isEmpty()
        flag 3 (0x8L): news.image.isEmpty()
    flag mapping end*/
}
