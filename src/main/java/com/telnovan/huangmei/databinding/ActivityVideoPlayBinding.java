/*
 * Declares typed references to the views of the video-play layout and the view model variable that
 * a concrete subclass binds. The constructor stores each view it receives under the same-named
 * final field. It passes the component, root and local field count on to ViewDataBinding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.telnovan.huangmei.mvvm.video.VideoPlayViewModel;
import com.telnovan.huangmei.views.MyJzvdStd;

/**
 * Base binding of the video-play layout: the views with ids or bound values, and the view model.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
    /**
     * A ProgressBar despite its name; it is stored like the other views.
     */
    public final ProgressBar aviPic;
    public final FrameLayout bannerContainer;
    public final Button btnCommentSubmit;
    public final EditText etCommentContent;
    public final ImageView ivShare;
    public final LikeButton likeButton;
    public final LinearLayout llCommentPanel;
    public final LinearLayout llNoData;
    public final LinearLayout llVMenu;
    /**
     * The video player view, typed as the app's MyJzvdStd rather than a plain View, so callers can
     * use its player methods.
     */
    public final MyJzvdStd player;
    public final LinearLayout playerContainer;
    public final RelativeLayout rlPlayer;
    public final RecyclerView rvOther;
    public final RecyclerView rvRelated;
    public final RecyclerView rvTags;
    public final RecyclerView rvVideoComment;
    public final Toolbar toolbar;
    public final TextView playedCountText;
    public final TextView tvTitle;

    /**
     * Null until a view model is given through the abstract setViewModel.
     */
    public VideoPlayViewModel mViewModel;

    /**
     * The argument order has to match the caller exactly. There are four RecyclerViews, four
     * LinearLayouts and two TextViews among the arguments, and a swap between them compiles
     * without error.
     */
    public ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar aviPic, FrameLayout bannerContainer, Button btnCommentSubmit
        , EditText etCommentContent, ImageView ivShare, LikeButton likeButton
        , LinearLayout llCommentPanel, LinearLayout llNoData, LinearLayout llVMenu
        , MyJzvdStd player, LinearLayout playerContainer, RelativeLayout rlPlayer
        , RecyclerView rvOther, RecyclerView rvRelated, RecyclerView rvTags
        , RecyclerView rvVideoComment, Toolbar toolbar, TextView playedCountText
        , TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aviPic = aviPic;
        this.bannerContainer = bannerContainer;
        this.btnCommentSubmit = btnCommentSubmit;
        this.etCommentContent = etCommentContent;
        this.ivShare = ivShare;
        this.likeButton = likeButton;
        this.llCommentPanel = llCommentPanel;
        this.llNoData = llNoData;
        this.llVMenu = llVMenu;
        this.player = player;
        this.playerContainer = playerContainer;
        this.rlPlayer = rlPlayer;
        this.rvOther = rvOther;
        this.rvRelated = rvRelated;
        this.rvTags = rvTags;
        this.rvVideoComment = rvVideoComment;
        this.toolbar = toolbar;
        this.playedCountText = playedCountText;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(VideoPlayViewModel viewModel);
}
