/*
 * Binds a FocusNews to a row with a circular image and two text views. The imageUrl goes to the
 * image, the title goes to the first text, and a label built from readCount goes to the second.
 * setNews raises bit 0x1 and requests a rebind. executeBindings then takes and clears the bits
 * under the instance lock, builds the label and applies all three values.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.entity.FocusNews;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemFocusQqxslBindingImpl extends ItemFocusQqxslBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final LinearLayout mboundView0;
  public final CircleImageView mboundView1;
  public final TextView mboundView2;
  public final TextView mboundView3;
  /**
   * Bit 0x1 marks new news and bit 0x2 marks a full refresh. The constructor's invalidateAll call
   * replaces the -1 start value.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemFocusQqxslBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are four slots: the root layout, the circular image and the two text views, which the
    // next constructor reads in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemFocusQqxslBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (CircleImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String newsImageUrl = null;
    FocusNews news = mNews;
    // Holds the label text. It stays null only when no dirty bit is set, and in that case nothing
    // is applied to the views.
    java.lang.String javaLangStringStringData = null;
    int newsReadCount = 0;
    java.lang.String newsTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // When news is null, the URL and the title stay null and readCount stays 0.
      if (news != null) {
        // read news.imageUrl
        newsImageUrl = news.imageUrl;
        // read news.readCount
        newsReadCount = news.readCount;
        // read news.title
        newsTitle = news.title;
      }
      // read ("关注度:")+(news.readCount)
      javaLangStringStringData = ("关注度:")+(newsReadCount);
    }
    // Both dirty bits lead to the same update, so invalidateAll and setNews refresh all three
    // views in the same way.
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapter.loadImageUrl(this.mboundView1, newsImageUrl);
      TextViewBindingAdapter.setText(this.mboundView2, newsTitle);
      TextViewBindingAdapter.setText(this.mboundView3, javaLangStringStringData);
    }
  }
}
