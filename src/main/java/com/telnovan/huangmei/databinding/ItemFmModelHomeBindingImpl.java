/*
 * Binds a FaceMergeModel to an item that has a circular avatar and a second image. The model's URL
 * is loaded into the avatar, and its checked flag picks the avatar's border color. A non-empty
 * joinImage shows the second image; otherwise that image is hidden. setModel raises a dirty bit
 * and requests a rebind. executeBindings then takes a snapshot of the bits and clears them under
 * the instance lock, before it computes and applies all three values.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemFmModelHomeBindingImpl extends ItemFmModelHomeBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  public final RelativeLayout mboundView0;
  public final ImageView mboundView2;
  /**
   * Bit 0x1 means the model changed and bit 0x2 means a full refresh set by invalidateAll. The
   * constructor calls invalidateAll, so the initial -1 never reaches a bind.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public ItemFmModelHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemFmModelHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 1 is the avatar, which is passed up to the base class. Index 0 is the root layout and
    // index 2 is the second image, matching the three slots requested from mapBindings.
    super(bindingComponent, root, 0, (CircleImageView) bindings[1]);
    this.avatarView.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setModel((FaceMergeModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setModel(FaceMergeModel Model) {
    this.mModel = Model;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean modelChecked = false;
    java.lang.String modelModelUrl = null;
    int avatarBorderColor = 0;
    int intData0 = 0;
    java.lang.String modelJoinImage = null;
    FaceMergeModel model = mModel;
    int joinImageLength = 0;
    boolean booleanModelJoinImageLengthGre = false;

    if ((dirtyFlags & 0x3L) != 0) {

      // With a null model all three reads are skipped. The avatar then gets a null URL and a
      // transparent border, and the second image is hidden.
      if (model != null) {
        // read model.checked
        modelChecked = model.checked;
        // read model.modelUrl
        modelModelUrl = model.modelUrl;
        // read model.joinImage
        modelJoinImage = model.joinImage;
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(modelChecked) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }
      // read model.checked ? green : transparent
      avatarBorderColor = ((modelChecked) ? (getColorFromResource(avatarView, R.color.green)) : (android.graphics.Color.TRANSPARENT));

      // A null joinImage leaves the length at 0, so it is treated the same as an empty string.
      if (modelJoinImage != null) {
        // read model.joinImage.length()
        joinImageLength = modelJoinImage.length();
      }

      // read model.joinImage.length() > 0
      booleanModelJoinImageLengthGre = joinImageLength > 0;
      if((dirtyFlags & 0x3L) != 0) {
        if(booleanModelJoinImageLengthGre) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      // read model.joinImage.length() > 0 ? View.VISIBLE : View.GONE
      intData0 = ((booleanModelJoinImageLengthGre) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageBindingAdapter.loadImageUrl(this.avatarView, modelModelUrl);
      ImageBindingAdapter.setBorderColor(this.avatarView, avatarBorderColor);
      this.mboundView2.setVisibility(intData0);
    }
  }
}
