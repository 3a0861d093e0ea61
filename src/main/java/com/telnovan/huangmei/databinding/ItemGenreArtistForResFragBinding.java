/*
 * Base holder for an artist item. It keeps only the Artist last bound and exposes no views as
 * fields.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.artist.Artist;

public abstract class ItemGenreArtistForResFragBinding extends ViewDataBinding {
  public Artist mArtist;

  public ItemGenreArtistForResFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
