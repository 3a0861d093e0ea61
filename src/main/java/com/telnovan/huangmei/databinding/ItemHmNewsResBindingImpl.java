/*
 * Binds a news item onto a card with an image, a title text and a time text, and hides the image
 * when the item's image string is empty. setNews stores the item, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the
 * lock and reads title, time and image once. It then derives the image visibility and writes all
 * four view properties in one pass.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemHmNewsResBindingImpl extends ItemHmNewsResBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.cardview.widget.CardView mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;

    public ItemHmNewsResBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots are found by binding tag: the card at 0, the image at 1, the title at 2 and
        // the time at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemHmNewsResBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 so that the first pass runs every binding.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable. Other ids return false and leave mNews untouched.
        if (2 == variableId) {
            setNews((com.telnovan.huangmei.mvvm.hmnews.HmNews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(com.telnovan.huangmei.mvvm.hmnews.HmNews News) {
        this.mNews = News;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The rebind is queued after listeners for property 2 are notified.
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
            // Snapshot and clear happen in one lock, so a concurrent setNews is kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String newsTitle = null;
        int newsImageVisibility = 0;
        java.lang.String newsImage = null;
        com.telnovan.huangmei.mvvm.hmnews.HmNews news = mNews;
        java.lang.String newsTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null news item leaves title, time and image all null.
                if (news != null) {
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.time
                    newsTime = news.getTime();
                    // read news.image
                    newsImage = news.getImage();
                }


                // read news.image.isEmpty()
                boolean newsImageIsEmpty = false;
                // isEmpty is only called on a non-null string, so a null image counts as not
                // empty.
                if (newsImage != null) {
                    newsImageIsEmpty = newsImage.isEmpty();
                }
            // Bits 0x4 and 0x8 record which visibility branch applies, as listed in the flag
            // mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(newsImageIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read news.image.isEmpty() ? View.GONE : View.VISIBLE
                newsImageVisibility = (newsImageIsEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: an image of "" gives GONE. A null image gives VISIBLE, with null passed to the
        // image adapter. A non-empty URL gives VISIBLE and is loaded.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.mboundView1, newsImage);
            // Visibility is applied after the load call, so the adapter receives the URL even when
            // the view ends up GONE.
            this.mboundView1.setVisibility(newsImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, newsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, newsTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): news.image is not empty
        flag 3 (0x8L): news.image is empty
        flag mapping end*/
}
