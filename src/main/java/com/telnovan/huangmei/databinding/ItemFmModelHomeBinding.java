/*
 * Base holder for a face-merge model item. It keeps the circular avatar view supplied by a
 * subclass and the FaceMergeModel last bound to it.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemFmModelHomeBinding extends ViewDataBinding {
  public final CircleImageView avatarView;

  public FaceMergeModel mModel;

  public ItemFmModelHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
  }
}
