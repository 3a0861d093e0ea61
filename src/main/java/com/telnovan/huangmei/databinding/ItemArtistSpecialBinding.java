/*
 * Abstract base for the special-tag artist binding: it keeps the CircleImageView its subclass
 * passes in as avatarImage and the current SpecialTag, which the subclass's setSpecialTag assigns.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.artist.SpecialTag;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemArtistSpecialBinding extends ViewDataBinding {
    public final CircleImageView avatarImage;
    public SpecialTag specialTag;

    public ItemArtistSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }
}
