/*
 * Binds one HomeEntrance to an icon item: the entrance's icon resource goes to an ImageView and
 * its title goes to the title TextView. setEntrance raises a dirty bit and requests a rebind.
 * executeBindings then takes a snapshot of the bits, clears them, reads the entrance and pushes
 * both values to the views. Every read and write of the dirty flags holds the instance lock, so a
 * setter running on another thread cannot be lost partway through a bind.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.home.HomeEntrance;

public class ItemFallbackIconsBindingImpl extends ItemFallbackIconsBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final RelativeLayout mboundView0;
  public final ImageView mboundView1;
  /**
   * Bit 0x1 means the entrance changed and bit 0x2 means a full refresh. The constructor's
   * invalidateAll call replaces the -1 start value before any bind runs.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemFallbackIconsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The slot count of 3 matches the indexes 0 to 2 read by the other constructor: the root, the
    // icon and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemFallbackIconsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Forces a first bind, so the views show the empty-entrance defaults (resource 0 and a null
    // title) before any entrance is set.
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
      setEntrance((HomeEntrance) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEntrance(HomeEntrance Entrance) {
    this.mEntrance = Entrance;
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
    int entranceIc = 0;
    HomeEntrance entrance = mEntrance;
    java.lang.String entranceTitle = null;

    // The mask 0x3 covers both bits, so either a new entrance or invalidateAll refreshes both
    // views.
    if ((dirtyFlags & 0x3L) != 0) {

      if (entrance != null) {
        // read entrance.ic
        entranceIc = entrance.getIc();
        // read entrance.title
        entranceTitle = entrance.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapter.loadImageResource(this.mboundView1, entranceIc);
      TextViewBindingAdapter.setText(this.titleView, entranceTitle);
    }
  }
}
