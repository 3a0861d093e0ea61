/*
 * Holds typed references to the views of a social-post screen layout, with a bindable slot for its
 * view model, on top of the Android data binding base class. Each view reference is set once in
 * the constructor and then read directly by callers. Attaching the view model is left to a
 * concrete subclass through the abstract setter.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.telnovan.huangmei.mvvm.sns.SnsViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Being abstract, this class cannot be created directly; a concrete subclass must supply
 * setViewModel.
 */
public abstract class ActivitySnsBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView shareCountText;

  @NonNull
  public final TextView emptyText;

  /**
   * Marked bindable so the data binding library can treat the view model as an observable
   * property; it is protected so a subclass setter can store it.
   */
  @Bindable
  protected SnsViewModel mViewModel;

  /**
   * Views arrive positionally, so a caller must pass them in exactly this order. Swapping two
   * views of the same type, such as two TextViews, would still compile but wire the wrong widget.
   */
  protected ActivitySnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, CircleImageView avatar, EditText editText, ImageView backgroundImage,
      ImageView shareImage, ImageView moreImage, LikeButton likeButton, ProgressBar progressBar,
      RelativeLayout rootLayout, RecyclerView recyclerView, Toolbar toolbar, TextView titleText,
      TextView nameText, TextView timeText, TextView contentText, TextView replyText,
      TextView likeCountText, TextView shareCountText, TextView emptyText) {
    // Java requires the base constructor to run first; it receives the binding component, the root
    // view and the number of locally observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.avatar = avatar;
    this.editText = editText;
    this.backgroundImage = backgroundImage;
    this.shareImage = shareImage;
    this.moreImage = moreImage;
    this.likeButton = likeButton;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.nameText = nameText;
    this.timeText = timeText;
    this.contentText = contentText;
    this.replyText = replyText;
    this.likeCountText = likeCountText;
    this.shareCountText = shareCountText;
    this.emptyText = emptyText;
  }

  /**
   * The parameter is nullable, so passing null is allowed, for example to detach the current
   * model.
   */
  public abstract void setViewModel(@Nullable SnsViewModel viewModel);
}
