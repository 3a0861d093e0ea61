/*
 * Base holder for an item layout with an icon and a title. It keeps the title TextView passed in
 * by a subclass and the HomeEntrance last bound to it.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.home.HomeEntrance;

public abstract class ItemFallbackIconsBinding extends ViewDataBinding {
  public final TextView titleView;

  public HomeEntrance mEntrance;

  public ItemFallbackIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }
}
