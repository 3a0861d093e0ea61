/*
 * Declares the avatar, the check icon and the FaceMergeModel slot for the face-off model item, and
 * the Impl subclass fills and binds them.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemFaceOffModelBinding extends ViewDataBinding {
    public final ImageView checkIcon;
    /**
     * Assign this through setModel, which also sets the dirty bit and requests a rebind; a direct
     * write to the field sets neither.
     */
    public FaceMergeModel mModel;
    public final CircleImageView avatarImage;

    public ItemFaceOffModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView checkIcon, CircleImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.avatarImage = avatarImage;
    }
}
