/*
 * Declares the views and the viewModel field for a video play layout's binding. The constructor
 * stores views that a subclass has already located, and setViewModel is left for that subclass to
 * implement.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.telnovan.huangmei.mvvm.video.VideoPlayViewModel;
import com.telnovan.huangmei.views.MyJzvdStd;

public abstract class ActivityVideoPlayNewBinding extends ViewDataBinding {

    /**
     * Holds the model last passed to setViewModel; the subclass's executeBindings reads it.
     */
    public VideoPlayViewModel mViewModel;
    public final ImageView shareImage;
    public final LikeButton likeButton;
    public final LinearLayout vMenuLayout;
    public final MyJzvdStd player;
    public final LinearLayout playerContainer;
    public final RelativeLayout playerLayout;
    public final RecyclerView otherRecycler;
    public final RecyclerView tagsRecycler;
    public final Toolbar toolbar;
    public final TextView playedCountText;
    public final TextView titleText;

    /**
     * The local field count is the number of observables the subclass will watch; the other
     * arguments are views, in the order the subclass passes them.
     */
    public ActivityVideoPlayNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivShare, LikeButton likeButton, LinearLayout llVMenu
        , MyJzvdStd player
        , LinearLayout playerContainer, RelativeLayout rlPlayer, RecyclerView rvOther
        , RecyclerView rvTags, Toolbar toolbar, TextView tvPlayedCount
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareImage = ivShare;
        this.likeButton = likeButton;
        this.vMenuLayout = llVMenu;
        this.player = player;
        this.playerContainer = playerContainer;
        this.playerLayout = rlPlayer;
        this.otherRecycler = rvOther;
        this.tagsRecycler = rvTags;
        this.toolbar = toolbar;
        this.playedCountText = tvPlayedCount;
        this.titleText = tvTitle;
    }

    /**
     * The shown subclass stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(VideoPlayViewModel viewModel);
}
