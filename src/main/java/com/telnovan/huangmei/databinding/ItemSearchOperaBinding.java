/*
 * Declares the view references and the Opera variable for a search result card with a cover, a tag
 * image, an artist and a title; the subclass fills the fields and binds them.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.Opera;

import net.wujingchao.android.view.SimpleTagImageView;

public abstract class ItemSearchOperaBinding extends ViewDataBinding {

    /**
     * Current item; the subclass sets it through setOpera, which also schedules the rebind.
     */
    public Opera opera;

    public final CardView cardView;
    public final ImageView coverView;
    public final SimpleTagImageView tagImageView;
    public final TextView artistView;
    public final TextView titleView;

    /**
     * Views arrive in the order the subclass pulls them from its mapped array.
     */
    public ItemSearchOperaBinding(Object bindingComponent, View root, int localFieldCount
        , CardView cardView
        , ImageView coverView
        , SimpleTagImageView tagImageView
        , TextView artistView
        , TextView titleView
) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.coverView = coverView;
        this.tagImageView = tagImageView;
        this.artistView = artistView;
        this.titleView = titleView;
    }
}
