/*
 * Declares the show row's four views and its show variable; the concrete binding reads the show
 * and fills the views.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.data.model.HmShow;

/**
 * Base binding of a show row: its poster, title, theatre and time.
 */
public abstract class ItemShowForecastRoutineBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextView titleText;
    public final TextView theaterText;
    public final TextView timeText;
    /**
     * Written by setShow in the concrete class. Assigning this field directly marks nothing dirty,
     * so no rebind is scheduled.
     */
    public HmShow show;

    /**
     * The three TextViews go in the order title, theatre, time; the concrete class passes them in
     * that order.
     */
    public ItemShowForecastRoutineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , TextView titleText
        , TextView theaterText
        , TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.theaterText = theaterText;
        this.timeText = timeText;
    }
}
