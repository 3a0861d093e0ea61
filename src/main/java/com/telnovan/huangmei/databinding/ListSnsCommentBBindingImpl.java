/*
 * Binds one SnsComment row: it writes the comment's avatar, content, a slice of its creation date,
 * the user's display name and two visibility flags into the row's views, and sends two clicks to
 * the hosting KBaseActivity. Each setter stores its variable, ORs a bit into mDirtyFlags and asks
 * for a rebind. executeBindings later copies and clears those flags under the object lock, then
 * writes only the groups whose bits are set. The click callbacks read mActivity and mComment at
 * click time, so a new activity takes effect without rewriting any view.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.entity.SnsComment;
import com.telnovan.huangmei.framework.KBaseActivity;
import com.telnovan.huangmei.generated.callback.OnClickListener;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ListSnsCommentBBindingImpl extends ListSnsCommentBBinding  implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Click callbacks; the ids 2 and 1 are the case labels in _internalCallbackOnClick.
     */
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback1;
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView reportView;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // General values
    public long mDirtyFlags = -1L;

    public ListSnsCommentBBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 8 views, indices 0 to 7, from the root. The casts in the next
        // constructor fix their roles: 0 is the root RelativeLayout, 1 the avatar and 7 the report
        // icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ListSnsCommentBBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags that mapBindings used to find these views frees them for other uses.
        this.avatarImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reportView = (android.widget.ImageView) bindings[7];
        this.reportView.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.likeCountText.setTag(null);
        this.replyCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // initiate view model
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work. After construction that bit is 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x4 rather than ORing it. Because executeBindings tests the mask 0x6,
            // which contains 0x4, this single bit rewrites every view and also reattaches the
            // listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are tracked. Edits to a bound
        // SnsComment's fields therefore show only after setComment or invalidateAll.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable ids 1 (activity) and 2 (comment) are accepted. Any other id returns false
        // so the caller knows this layout lacks that variable.
        if (1 == variableId) {
            setActivity((KBaseActivity) variable);
        } else if (2 == variableId) {
            setComment((SnsComment) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks a new activity. Nothing in executeBindings() tests 0x1 alone, because the activity is read
     * only at click time.
     */
    public void setActivity(KBaseActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setComment(SnsComment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Variables
        int commentIsCurrentUserViewVISIBLEViewGONE = 0;
        java.lang.String commentContent = null;
        java.lang.String commentUserAvatarUrl = null;
        java.lang.String commentCreatedAtSubstring510 = null;
        int userType = 0;
        int commentUserTypeViewVISIBLEViewGONE = 0;
        com.telnovan.huangmei.entity.SnsComment comment = this.mComment;
        boolean commentIsCurrentUser = false;
        com.telnovan.huangmei.entity.User commentUser = null;
        java.lang.String commentUserName = null;
        java.lang.String commentCreatedAt = null;

        // The mask 0x6 is the comment bit 0x2 plus the invalidate bit 0x4. With a null comment
        // every local keeps its default: the texts become null and both flagged views become GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (comment != null) {
                // read comment.user
                commentUser = comment.user;
                // read comment.content
                commentContent = comment.content;
                // read comment.isCurrentUser
                commentIsCurrentUser = comment.isCurrentUser;
                // read comment.getCreatedAt()
                commentCreatedAt = comment.getCreatedAt();
            }
        // Bits 0x40/0x20 here and 0x10/0x8 below only record which branch was taken. Nothing after
        // this reads them.
        if((dirtyFlags & 0x6L) != 0) {
            if(commentIsCurrentUser) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
                // With a null user, userType stays 0 and the name and avatar stay null.
                if (commentUser != null) {
                    // read comment.user.type
                    userType = commentUser.type;
                    // read comment.user.getDisplayName()
                    commentUserName = commentUser.getDisplayName();
                    // read comment.user.avatarUrl
                    commentUserAvatarUrl = commentUser.avatarUrl;
                }


                // read comment.isCurrentUser ? View.VISIBLE : View.GONE
                commentIsCurrentUserViewVISIBLEViewGONE = ((commentIsCurrentUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // substring(5, 10) keeps characters 5 through 9, so a value shaped like yyyy-MM-dd
                // HH:mm:ss yields MM-dd. A non-null string shorter than 10 characters throws
                // StringIndexOutOfBoundsException.
                if (commentCreatedAt != null) {
                    // read comment.getCreatedAt().substring(5, 10)
                    commentCreatedAtSubstring510 = commentCreatedAt.substring(5, 10);
                }

                // read comment.user.type == 1
                boolean commentUserTypeType1 = false;
                // Only type 1 shows the view. The default of 0 for a missing user gives GONE.
                commentUserTypeType1 = (userType) == (1);
                if((dirtyFlags & 0x6L) != 0) {
                    if(commentUserTypeType1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read comment.user.type == 1 ? View.VISIBLE : View.GONE
                commentUserTypeViewVISIBLEViewGONE = ((commentUserTypeType1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            ImageBindingAdapter.loadImageUrl(this.avatarImage, commentUserAvatarUrl);
            // All view writes happen together, even when only one value changed.
            this.nameText.setVisibility(commentUserTypeViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.contentText, commentContent);
            TextViewBindingAdapter.setText(this.timeText, commentCreatedAtSubstring510);
            TextViewBindingAdapter.setText(this.likeCountText, commentUserName);
            this.replyCountText.setVisibility(commentIsCurrentUserViewVISIBLEViewGONE);
        }
        // Listeners are attached only when 0x4 is set, which happens at construction or in
        // invalidateAll. setComment alone never reattaches them.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.reportView.setOnClickListener(mCallback2);
            this.replyCountText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // comment
        com.telnovan.huangmei.entity.SnsComment comment = this.mComment;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.telnovan.huangmei.framework.KBaseActivity activity = this.mActivity;



        // Without an activity both clicks do nothing. The comment is passed on as is, even when it
        // is null.
        switch(callbackArg_0) {
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.reportThis(comment);
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {



                    activity.deleteThisSns(comment);
                }
                break;
            }
        }
    }
}
