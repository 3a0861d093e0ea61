/*
 * Binds a News entity onto a card that holds an image and three text views. setNews or setVariable
 * stores the news, ORs 1 into the shared dirty mask and requests a rebind, and invalidateAll sets
 * the mask to 2. executeBindings later takes and clears that mask under the instance lock. If
 * either bit was set, it reads the news fields and pushes them to the views. The image view is set
 * to GONE whenever the image URL is null or empty.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.entity.News;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemSearchNewsBindingImpl extends ItemSearchNewsBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root card from slot 0 of the mapped views; it carries no data and only has its tag cleared.
     */
    public final CardView mboundView0;
    // dirty flags of the pending bindings
    public long mPendingBindings = -1L;

    public ItemSearchNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills an array of 5 slots, one for the root
        // card and one for each bound child; the indices cast below must match that layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemSearchNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the marker tag that mapBindings used to find each view.
        this.imageView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        this.source.setTag(null);
        setRootTag(root);
        // Construction ends with a full invalidation so the first rebind fills every view even if
        // no news is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the value 2 alone passes the test against 3 in
                // executeBindings.
                mPendingBindings = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero mask means a rebind is still owed, whether it came from setNews or from
            // invalidateAll.
            if (mPendingBindings != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable this layout accepts; any other id returns false so the caller
        // knows nothing was set.
        if (2 == variableId) {
            setNews((News) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNews(News News) {
        this.mNews = News;
        synchronized(this) {
            // Example: right after construction the mask is 2; this OR makes it 3, and the next
            // executeBindings applies it.
            mPendingBindings |= 1L;
        }
        // Observers of property id 2 are told before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // no field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask under the lock means a setNews arriving during the bind
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mPendingBindings;
            mPendingBindings = 0;
        }
        String newsImg_url = null;
        String newsAbstract = null;
        String newsTitle = null;
        String newsDatetime = null;
        int imgUrlLength = 0;
        int imageVisibility = 0;
        boolean hasImage = false;

        // Read once into a local so the whole pass uses one news object.
        News news = this.mNews;

        if ((dirtyFlags & 3L) != 0) {



                // A null news leaves every string null, so null texts are set and the image is
                // hidden.
                if (news != null) {
                    // read news.img_url
                    newsImg_url = news.img_url;
                    // read news.title
                    newsTitle = news.title;
                    // read news.abstractX
                    newsAbstract = news.abstractX;
                    // read news.datetime
                    newsDatetime = news.datetime;
                }


                if(newsImg_url!=null) {
                    imgUrlLength = newsImg_url.length();
                }
                // Example: a null or empty URL gives length 0 and hides the image; a 20-character
                // URL gives 20 and shows it.
                hasImage = imgUrlLength > 0;
            if((dirtyFlags & 3L) != 0) {
                if(hasImage) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }


                // the image is hidden when the news has no image url
                imageVisibility = hasImage ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0) {
            // The URL goes to the adapter even when null or empty; the visibility set next comes
            // from the same length check.
            ImageBindingAdapter.loadImageUrl(this.imageView, newsImg_url);
            this.imageView.setVisibility(imageVisibility);
            TextViewBindingAdapter.setText(this.summary, newsAbstract);
            TextViewBindingAdapter.setText(this.title, newsTitle);
            // The source view shows the news datetime.
            TextViewBindingAdapter.setText(this.source, newsDatetime);
        }
    }
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): null
        flag 2 (0x4L): news.img_url is empty
        flag 3 (0x8L): news.img_url is not empty
    flag mapping end*/
}
