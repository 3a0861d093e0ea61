/*
 * Declares the views and the two variables, activity and show, of the show detail screen. A
 * subclass fills the views from numbered slots in the constructor, implements both setters and
 * turns mShow into texts and visibilities.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.data.model.HmShow;
import com.telnovan.huangmei.mvvm.show.ShowForecastDetailActivity;
import com.telnovan.huangmei.views.flowlayout.TagFlowLayout;

import net.wujingchao.android.view.SimpleTagImageView;

public abstract class ActivityShowForecastDetailBinding extends ViewDataBinding {

    /**
     * Read by the subclass's click handler when a click happens, so it can be set or replaced
     * after binding without rewriting any view.
     */
    public ShowForecastDetailActivity mActivity;
    /**
     * Source of every bound text and visibility; in the subclass a null show hides each optional
     * view.
     */
    public HmShow mShow;

    public final Button linkButton;
    public final Button livePicButton;
    public final Button ticketButton;
    public final CardView cardShow;
    public final ImageView avatarImage;
    public final ImageView callImage;
    public final SimpleTagImageView stateTwoTag;
    public final SimpleTagImageView stateOneTag;
    public final TagFlowLayout tagArtist;
    public final Toolbar toolbar;
    public final TextView infoText;
    public final TextView titleText;

    /**
     * Arguments come in a fixed order that the subclass fills from numbered binding slots;
     * swapping two views of the same type would compile but bind the wrong view.
     */
    public ActivityShowForecastDetailBinding(Object bindingComponent, View root, int localFieldCount, Button linkButton, Button livePicButton, Button ticketButton, CardView cardShow, ImageView avatarImage, ImageView callImage, SimpleTagImageView stateTwoTag, SimpleTagImageView stateOneTag, TagFlowLayout tagArtist, Toolbar toolbar, TextView infoText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.linkButton = linkButton;
        this.livePicButton = livePicButton;
        this.ticketButton = ticketButton;
        this.cardShow = cardShow;
        this.avatarImage = avatarImage;
        this.callImage = callImage;
        this.stateTwoTag = stateTwoTag;
        this.stateOneTag = stateOneTag;
        this.tagArtist = tagArtist;
        this.toolbar = toolbar;
        this.infoText = infoText;
        this.titleText = titleText;
    }

    /**
     * The subclass stores the activity, marks bit 0x1 and requests a rebind.
     */
    public abstract void setActivity(ShowForecastDetailActivity activity);

    /**
     * The subclass stores the show, marks bit 0x2 and requests a rebind that rewrites all bound
     * views.
     */
    public abstract void setShow(HmShow show);

    /**
     * Returns the stored reference as is; it is null until setShow runs.
     */
    public HmShow getShow() {
        return mShow;
    }
}
