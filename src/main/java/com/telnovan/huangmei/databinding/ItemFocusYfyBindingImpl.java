/*
 * Binds a FocusNews to a row with a description text and a selection marker. The description comes
 * from BizUtilKt.buildFocusNewsContent, and the marker is shown only when the news is selected.
 * setNews raises a dirty bit and requests a rebind. executeBindings then takes and clears the bits
 * under the instance lock, computes both values and applies them.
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
import com.telnovan.huangmei.utils.BizUtilKt;

public class ItemFocusYfyBindingImpl extends ItemFocusYfyBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final LinearLayout mboundView0;
  public final TextView tvDesc;
  public final TextView vSelected;
  /**
   * Bit 0x1 marks new news and bit 0x2 marks a full refresh. The constructor's invalidateAll call
   * replaces the -1 start value.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemFocusYfyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are three slots: the root layout at 0, the description at 1 and the selection marker
    // at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemFocusYfyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvDesc = (TextView) bindings[1];
    this.tvDesc.setTag(null);
    this.vSelected = (TextView) bindings[2];
    this.vSelected.setTag(null);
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
    int newsSelectedViewVISIBLEViewGONE = 0;
    java.lang.String descDesc = null;
    FocusNews news = mNews;
    boolean newsSelected = false;

    if ((dirtyFlags & 0x3L) != 0) {

      // A null news leaves selected false, so the marker is hidden.
      if (news != null) {
        // read news.selected
        newsSelected = news.selected;
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(newsSelected) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }

      // read news.selected ? View.VISIBLE : View.GONE
      newsSelectedViewVISIBLEViewGONE = ((newsSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      // read BizUtilKt.buildFocusNewsContent(news)
      descDesc = BizUtilKt.buildFocusNewsContent(news);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.tvDesc, descDesc);
      // Text and visibility are set together on every pass, so the marker always matches the news
      // bound in that pass.
      this.vSelected.setVisibility(newsSelectedViewVISIBLEViewGONE);
    }
  }
}
