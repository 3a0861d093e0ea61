/*
 * Abstract base for the knowledge list item binding; it holds the text and footer views plus the
 * Knowledge that its subclass binds.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.nlg.Knowledge;

public abstract class ItemNlgBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView text;
  /**
   * The subclass shows this only when the knowledge content is non-empty.
   */
  @NonNull
  public final android.view.View footer;
    public Knowledge mKnowledge;
    public ItemNlgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView text, android.view.View footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.footer = footer;
    }
}
