/*
 * Abstract base for the comment item binding: it keeps the two CircleImageViews and two TextViews
 * its subclass passes in, plus the current SimpleDelegate and SnsComment, which the subclass's
 * setters assign. The subclass fills avatarView, contentText and displayNameText from the
 * comment's data and writes nothing to secondaryAvatar.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.entity.SnsComment;
import com.telnovan.huangmei.utils.SimpleDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemCommentBinding extends ViewDataBinding {
    public final CircleImageView secondaryAvatar;
    public final CircleImageView avatarView;
    public final TextView contentText;
    public final TextView displayNameText;
    public SimpleDelegate delegate;
    public SnsComment comment;

    public ItemCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView secondaryAvatar, CircleImageView avatarView, TextView contentText, TextView displayNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondaryAvatar = secondaryAvatar;
        this.avatarView = avatarView;
        this.contentText = contentText;
        this.displayNameText = displayNameText;
    }
}
