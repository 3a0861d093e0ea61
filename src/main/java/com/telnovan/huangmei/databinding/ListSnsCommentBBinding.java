/*
 * Holds a KBaseActivity and an SnsComment for a bound layout and exposes six views: a circular
 * avatar and text views for content, like count, name, reply count and time. The constructor
 * passes the component, root and local field count to ViewDataBinding, then stores each view in
 * its field. Nothing in this class reads mComment or mActivity; filling the views is left to a
 * subclass.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.SnsComment;
import com.telnovan.huangmei.framework.KBaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListSnsCommentBBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView replyCountText;
    @NonNull
    public final TextView timeText;
    public KBaseActivity mActivity;
    public SnsComment mComment;

    public ListSnsCommentBBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     CircleImageView avatarImage, TextView contentText,
                                     TextView likeCountText, TextView nameText, TextView replyCountText,
                                     TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.contentText = contentText;
        this.likeCountText = likeCountText;
        this.nameText = nameText;
        this.replyCountText = replyCountText;
        this.timeText = timeText;
    }
}
