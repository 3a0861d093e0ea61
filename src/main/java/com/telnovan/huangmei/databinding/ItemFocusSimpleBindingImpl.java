/*
 * Binds a FocusNews to a card item: imageUrl goes to an ImageView, the title goes to the first
 * text view and albumName goes to the second. An avatar layout that has an id but no expression is
 * located through sViewsWithIds and handed to the base class. setNews raises a dirty bit and
 * requests a rebind. executeBindings then takes and clears the bits under the lock and applies the
 * values.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.FocusNews;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemFocusSimpleBindingImpl extends ItemFocusSimpleBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final CardView mboundView0;
  public final ImageView mboundView1;
  public final TextView mboundView2;
  public final TextView mboundView3;
  /**
   * The initial -1 is replaced with 2 by the invalidateAll call in the constructor.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Puts rl_avatar in slot 4, after the bound slots 0 to 3, so that mapBindings can return it
    // without a binding expression.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_avatar, 4);
  }

  public ItemFocusSimpleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are five slots in all: the root card, the image, the title text, the album text, and
    // the avatar layout at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemFocusSimpleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Only the avatar layout goes to the base class. The four bound views are kept in this class
    // and have their tags cleared below.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[4]);
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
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
    java.lang.String newsAlbumName = null;
    java.lang.String newsTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null news leaves the URL, the album name and the title null, and these nulls are passed
      // straight to the adapters.
      if (news != null) {
        // read news.imageUrl
        newsImageUrl = news.imageUrl;
        // read news.albumName
        newsAlbumName = news.albumName;
        // read news.title
        newsTitle = news.title;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapter.loadImageUrl(this.mboundView1, newsImageUrl);
      TextViewBindingAdapter.setText(this.mboundView2, newsTitle);
      // The title fills mboundView2 and albumName fills mboundView3, which is a different order
      // from the reads above.
      TextViewBindingAdapter.setText(this.mboundView3, newsAlbumName);
    }
  }
}
