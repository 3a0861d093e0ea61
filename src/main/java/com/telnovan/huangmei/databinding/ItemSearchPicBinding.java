/*
 * Declares the card view and the HmPic variable for a picture search result; the subclass supplies
 * the image view and does the binding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.HmPic;

public abstract class ItemSearchPicBinding extends ViewDataBinding {

    public HmPic pic;

    public final CardView cardView;

    public ItemSearchPicBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
    }
}
