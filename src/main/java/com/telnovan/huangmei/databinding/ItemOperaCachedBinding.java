/*
 * Abstract base for the cached opera item binding; it holds the clickable action view plus the
 * activity and opera that its subclass binds.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.mvvm.opera.CachedOperasActivity;

public abstract class ItemOperaCachedBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView actionView;
    /**
     * Read by the subclass only when the action view is clicked, not while binding views.
     */
    public CachedOperasActivity mActivity;
  public Opera mOpera;
    public ItemOperaCachedBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.ImageView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
    }
}
