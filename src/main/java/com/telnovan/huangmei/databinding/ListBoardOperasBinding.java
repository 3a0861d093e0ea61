/*
 * Holds an Opera and an Integer rank for a bound layout and exposes its circular avatar view. The
 * constructor passes the component, root and local field count to ViewDataBinding and stores that
 * view. The rank is a boxed Integer, so it can be null.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.Opera;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListBoardOperasBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;

    public Opera mOpera;
    public Integer mRank;

    public ListBoardOperasBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     CircleImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }
}
