/*
 * Base holder for a large focus-news item. It keeps only the FocusNews last bound and exposes no
 * views as fields.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.FocusNews;

public abstract class ItemFocusBigBinding extends ViewDataBinding {
  public FocusNews mNews;

  public ItemFocusBigBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
