/*
 * Base holder for a simple focus-news item. It exposes the avatar RelativeLayout supplied by a
 * subclass and keeps the FocusNews last bound.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.FocusNews;

public abstract class ItemFocusSimpleBinding extends ViewDataBinding {
  public final RelativeLayout avatarLayout;

  public FocusNews mNews;

  public ItemFocusSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout avatarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
  }
}
