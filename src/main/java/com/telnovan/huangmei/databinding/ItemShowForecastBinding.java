/*
 * Declares the views and two variables, the current activity and an HmShow, for a show forecast
 * item. The views are three buttons, a poster and a backdrop image, two tag-image logos and a
 * description text. The constructor stores each view passed in, and the variables start null for a
 * subclass to set and bind.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.framework.KBaseActivity;
import com.telnovan.huangmei.data.model.HmShow;

import net.wujingchao.android.view.SimpleTagImageView;

public abstract class ItemShowForecastBinding extends ViewDataBinding {

    /**
     * Both variables are plain public fields with no setter in this class, so assigning one
     * directly schedules no rebind.
     */
    public KBaseActivity activity;
    public HmShow show;

    public final Button shareButton;
    public final Button favoriteButton;
    public final Button followButton;
    public final ImageView posterImage;
    public final ImageView backdropImage;
    public final SimpleTagImageView channelLogo;
    public final SimpleTagImageView networkLogo;
    public final TextView descriptionText;

    public ItemShowForecastBinding(Object bindingComponent, View root, int localFieldCount
        , Button shareButton
        , Button favoriteButton
        , Button followButton
        , ImageView posterImage
        , ImageView backdropImage
        , SimpleTagImageView channelLogo
        , SimpleTagImageView networkLogo
        , TextView descriptionText
) {
        super(bindingComponent, root, localFieldCount);
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.followButton = followButton;
        this.posterImage = posterImage;
        this.backdropImage = backdropImage;
        this.channelLogo = channelLogo;
        this.networkLogo = networkLogo;
        this.descriptionText = descriptionText;
    }
}
