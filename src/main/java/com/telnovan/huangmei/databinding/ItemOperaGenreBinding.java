/*
 * Abstract base for the opera genre item binding; it holds the round icon and the name view plus
 * the activity and genre that its subclass binds.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.framework.BaseActivity;
import com.telnovan.huangmei.mvvm.genre.Genre;

public abstract class ItemOperaGenreBinding extends ViewDataBinding {
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView icon;
  @NonNull
  public final android.widget.TextView name;
    /**
     * Used only when the item is clicked, to hand the genre back to the activity.
     */
    public BaseActivity mActivity;
  /**
   * Source of the icon thumbnail and the name text.
   */
  public Genre mGenre;
    public ItemOperaGenreBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,de.hdodenhof.circleimageview.CircleImageView icon, android.widget.TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.name = name;
    }
}
