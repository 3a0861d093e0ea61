/*
 * Binds a FocusNews to a card item. It loads imageUrl into the cover image and shows albumName and
 * title in two text views. Three more views that have ids are located through sViewsWithIds and
 * exposed without any binding of their own. setNews raises a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and applies the three values.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.FocusNews;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemFocusBindingImpl extends ItemFocusBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final RelativeLayout mboundView0;
  /**
   * The initial -1 is overwritten with 2 by invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps layout ids to binding slots for views that carry no expression: cv_sns goes to 4,
    // rl_desc to 5 and tv_user to 6. These come after the bound slots 0 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cv_sns, 4);
    sViewsWithIds.put(R.id.rl_desc, 5);
    sViewsWithIds.put(R.id.tv_user, 6);
  }

  public ItemFocusBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are seven slots: 0 is the root, 1 the cover, 2 the album text and 3 the title, with
    // the three id-only views at 4 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ItemFocusBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order must match the base constructor: card at 4, cover at 1, description at 5,
    // user at 6, album at 2 and title at 3.
    super(bindingComponent, root, 0, (CardView) bindings[4], (ImageView) bindings[1], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3]);
    this.coverImage.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.albumText.setTag(null);
    this.titleText.setTag(null);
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

      // A null news leaves all three values null. The cover then gets a null URL and both texts
      // are set to null.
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

      ImageBindingAdapter.loadImageUrl(this.coverImage, newsImageUrl);
      TextViewBindingAdapter.setText(this.albumText, newsAlbumName);
      TextViewBindingAdapter.setText(this.titleText, newsTitle);
    }
  }
}
