/*
 * Shows an SnsComment: the user's avatar, display name and the comment text, with the avatar made
 * invisible when the user has no avatar URL. setComment and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears them under the lock, follows comment to
 * user to avatar URL, derives the visibility from the URL length, and writes all four values.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;

public class ItemCommentBindingImpl extends ItemCommentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id civ is found by id and placed in slot 4, after the four tagged views.
        sViewsWithIds.put(R.id.civ, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 4 becomes secondaryAvatar, 1 avatarView, 3 contentText and 2 displayNameText
        // in the base class.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mDirtyFlags = -1;
        // secondaryAvatar, found by id, is the one base view whose tag is not cleared.
        this.avatarView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.displayNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is the invalidate-all bit here, since 0x1 and 0x2
                // belong to delegate and comment.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 goes to setDelegate and id 2 to setComment; any other id returns false.
        if (1 == variableId) {
            setDelegate((com.telnovan.huangmei.utils.SimpleDelegate) variable);
        }
        else if (2 == variableId) {
            setComment((com.telnovan.huangmei.entity.SnsComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDelegate(com.telnovan.huangmei.utils.SimpleDelegate Delegate) {
        // Only stores the delegate: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.delegate = Delegate;
    }

    public void setComment(com.telnovan.huangmei.entity.SnsComment Comment) {
        this.comment = Comment;
        synchronized(this) {
            // Comment uses bit 0x2, so it passes the 0x6 mask used in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentUserDisplayName = null;
        java.lang.String commentContent = null;
        java.lang.String commentUserAvatarUrl = null;

        int commentUserAvatarUrlLength = 0;
        java.lang.String androidXDatabindingViewAdaptersTextViewAndroidTextCommentContent = null;
        com.telnovan.huangmei.entity.SnsComment comment = this.comment;
        com.telnovan.huangmei.entity.User commentUser = null;

        boolean commentUserAvatarUrlNotEmpty = false;
        int avatarVisibility = 0;

        // Mask 0x6 matches the comment bit 0x2 and the invalidate bit 0x4, but not the delegate
        // bit 0x1.
        if ((dirtyFlags & 0x6L) != 0) {

                if (comment != null) {
                    // read comment.content
                    commentContent = comment.content;
                    // read comment.user
                    commentUser = comment.user;
                }

                androidXDatabindingViewAdaptersTextViewAndroidTextCommentContent = commentContent;

                // A null comment or null user leaves the display name and avatar URL null, and
                // these still flow to the views below.
                if (commentUser != null) {
                    // read comment.user.displayName
                    commentUserDisplayName = commentUser.getDisplayName();
                    // read comment.user.avatarUrl
                    commentUserAvatarUrl = commentUser.avatarUrl;
                }

                // A null URL keeps the length at 0, so null and empty URLs are treated alike.
                if (commentUserAvatarUrl != null) {
                    // read comment.user.avatarUrl.length()
                    commentUserAvatarUrlLength = commentUserAvatarUrl.length();
                }

                // read (comment.user.avatarUrl.length()) > (0)
                commentUserAvatarUrlNotEmpty = commentUserAvatarUrlLength > 0;
            if ((dirtyFlags & 0x6L) != 0) {
                if (commentUserAvatarUrlNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // the avatar stays invisible while there is no avatar url
                avatarVisibility = commentUserAvatarUrlNotEmpty ? 0 : 4;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // loadImageUrl is called even when the URL is null or empty.
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.avatarView, commentUserAvatarUrl);
            // Visibility is applied after the image load: a 12-character URL gives 0
            // (View.VISIBLE), while an empty or null one gives 4 (View.INVISIBLE), which hides the
            // view but keeps its space.
            this.avatarView.setVisibility(avatarVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, androidXDatabindingViewAdaptersTextViewAndroidTextCommentContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameText, commentUserDisplayName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): delegate
        flag 1 (0x2L): comment
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): (comment.user.avatarUrl.length()) > (0) is false
        flag 4 (0x10L): (comment.user.avatarUrl.length()) > (0) is true
    flag mapping end*/
}
