/*
 * Base binding for an artist list item. It holds only the Artist variable, which
 * ItemGenreArtistBindingImpl reads to fill the item's views.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.artist.Artist;

public abstract class ItemGenreArtistBinding extends ViewDataBinding {
  protected Artist artist;

  protected ItemGenreArtistBinding(Object dataBindingComponent, View root, int localFieldCount) {
    super(dataBindingComponent, root, localFieldCount);
  }
}
