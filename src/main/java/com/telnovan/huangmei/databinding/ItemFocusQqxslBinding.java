/*
 * Base holder for a focus-news list item. It stores only the FocusNews last bound and exposes no
 * views as fields.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.FocusNews;

public abstract class ItemFocusQqxslBinding extends ViewDataBinding {
  public FocusNews mNews;

  public ItemFocusQqxslBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
