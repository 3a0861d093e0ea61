/*
 * Base holder for a focus-news item that exposes six views to callers: the card, the cover image,
 * the description layout, the user text, the album text and the title text. It also keeps the
 * FocusNews last bound.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.FocusNews;

public abstract class ItemFocusBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView coverImage;

  public final LinearLayout descLayout;

  public final TextView userText;

  public final TextView albumText;

  public final TextView titleText;

  public FocusNews mNews;

  /**
   * The subclass passes the views in, already cast, from the array built by mapBindings. The
   * fields are final, so these views stay fixed for the life of the binding.
   */
  public ItemFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView coverImage, LinearLayout descLayout, TextView userText,
      TextView albumText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.descLayout = descLayout;
    this.userText = userText;
    this.albumText = albumText;
    this.titleText = titleText;
  }
}
