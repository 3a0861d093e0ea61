/*
 * Binds a FocusNews to a card item that shows the news image and title. setNews records the change
 * in a dirty bit and requests a rebind. executeBindings then takes and clears the bits under the
 * instance lock, reads imageUrl and title, and hands them to the image loader and the TextView
 * adapter.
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

import com.telnovan.huangmei.entity.FocusNews;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemFocusBigBindingImpl extends ItemFocusBigBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final CardView mboundView0;
  public final ImageView mboundView1;
  public final TextView mboundView2;
  /**
   * Bit 0x1 marks a new news value and bit 0x2 marks a full refresh. The constructor's
   * invalidateAll call replaces the -1 start value.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemFocusBigBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemFocusBigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 0 because no observable fields are watched, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so a new item shows a null image URL and a null title until news
    // is set.
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setNews((FocusNews) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setNews(FocusNews News) {
    this.mNews = News;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Taking the snapshot and resetting the flags happen in one locked step. A setNews call that
    // arrives during the bind sets a new bit and requests another pass instead of being wiped out.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String newsImageUrl = null;
    java.lang.String newsTitle = null;
    FocusNews news = mNews;

    if ((dirtyFlags & 0x3L) != 0) {

      if (news != null) {
        // read news.imageUrl
        newsImageUrl = news.imageUrl;
        // read news.title
        newsTitle = news.title;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapter.loadImageUrl(this.mboundView1, newsImageUrl);
      TextViewBindingAdapter.setText(this.mboundView2, newsTitle);
    }
  }
}
