/*
 * Binds one SnsComment to a comment row of six text views and routes three of their clicks to an
 * XCommentListActivity. setComment and setActivity store a value, OR a bit into mDirtyFlags and
 * request a rebind. executeBindings then copies and clears those bits under the object lock and
 * rewrites only what they cover. Bit 0x2 (comment) and bit 0x4 (full refresh) rewrite every text,
 * while only 0x4 attaches the click listeners. Each listener carries a numeric source id, and
 * _internalCallbackOnClick maps that id back to openSns, openVideo or deleteComment on the
 * activity held when the click happens.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobPointer;

import com.telnovan.huangmei.entity.SnsComment;
import com.telnovan.huangmei.generated.callback.OnClickListener;
import com.telnovan.huangmei.tool.XCommentListActivity;

public class ItemCommentsXBindingImpl extends ItemCommentsXBinding implements OnClickListener.Listener {

    /**
     * Both are passed to mapBindings as null, so the layout maps no included layouts and no extra
     * views by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final FrameLayout rootLayout;
    public final TextView contentText;
    public final TextView snsText;
    public final TextView videoText;
    public final TextView timeText;
    public final TextView userText;
    /**
     * Pending work as bits: 0x1 means the activity changed, 0x2 the comment changed and 0x4 a full
     * refresh. It is read and written only inside synchronized(this). The starting value -1 never
     * reaches executeBindings, because invalidateAll in the constructor overwrites it with 0x4.
     */
    public long mDirtyFlags = -1L;
    // click listeners, dispatched to _internalCallbackOnClick by source id
    public final View.OnClickListener deleteClickListener;
    public final View.OnClickListener snsClickListener;
    public final View.OnClickListener videoClickListener;

    public ItemCommentsXBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 7 views, and the second constructor reads indices 0 to 6 from that
        // array, so the count and the indices must change together.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemCommentsXBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 6 is handed to the base class as the inherited textView, which shows the delete
        // label and is used below as this.textView.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Each mapped view's tag is reset to null once it has been captured, and setRootTag then
        // links the root view to this binding.
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[1];
        this.contentText.setTag(null);
        this.snsText = (TextView) bindings[2];
        this.snsText.setTag(null);
        this.videoText = (TextView) bindings[3];
        this.videoText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.userText = (TextView) bindings[5];
        this.userText.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 given here are the sourceId values _internalCallbackOnClick switches on; changing
        // one here without the matching case drops that click.
        deleteClickListener = new OnClickListener(this, 3);
        snsClickListener = new OnClickListener(this, 1);
        videoClickListener = new OnClickListener(this, 2);
        // Requests the first bind, and hasPendingBindings reports true until that bind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone passes both the text mask 0x6 and the
                // listener mask 0x4, so one pass rewrites every text and attaches all three
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while a setter or invalidateAll has left bits that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((XCommentListActivity) variable);
        }
        else if (2 == variableId) {
            setComment((SnsComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(XCommentListActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Changing only the activity sets 0x1, which neither the text mask 0x6 nor the
            // listener mask 0x4 covers, so no view is rebound; clicks still reach the new activity
            // because _internalCallbackOnClick reads activity at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setComment(SnsComment Comment) {
        this.comment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 makes the next executeBindings rewrite all six texts from the new comment, and a
        // null comment is handled there too.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor received a local field count of 0, so no observable field is
        // registered and there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset inside the lock. A setter that runs while the rest of
            // this method executes then leaves its bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SnsComment comment = this.comment;
        String commentSnsInfoObjectId = null;
        String content = null;
        BmobUser user = null;
        String snsString = null;
        String userUsername = null;
        String videoString = null;
        BmobPointer snsInfo = null;
        String deleteString = null;
        String videoInfoObjectId = null;
        String createdAt = null;
        boolean commentIsDeleted = false;
        BmobPointer videoInfo = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null comment every local keeps its default: null texts, and
                // commentIsDeleted false, so the label falls to the undeleted case.
                if (comment != null) {
                    // read comment.content
                    content = comment.content;
                    // read comment.isDeleted
                    commentIsDeleted = comment.isDeleted;
                    // read comment.getCreatedAt()
                    createdAt = comment.getCreatedAt();
                    // read comment.user
                    user = comment.user;
                    // read comment.snsInfo
                    snsInfo = comment.snsInfo;
                    // read comment.videoInfo
                    videoInfo = comment.videoInfo;
                }


                if((dirtyFlags & 0x6L) != 0) {
                    if(commentIsDeleted) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read commentIsDeleted ? "已删除" : "删除"
                deleteString = ((commentIsDeleted) ? ("已删除") : ("删除"));


                if (user != null) {
                    // read comment.user.getUsername()
                    userUsername = user.getUsername();
                }
                if (snsInfo != null) {
                    // read comment.snsInfo.getObjectId()
                    commentSnsInfoObjectId = snsInfo.getObjectId();
                }
                if (videoInfo != null) {
                    // read comment.videoInfo.getObjectId()
                    videoInfoObjectId = videoInfo.getObjectId();
                }


                // read ("sns:") + (comment.snsInfo.getObjectId())
                snsString = ("sns:") + (commentSnsInfoObjectId);
                // read ("video:") + (comment.videoInfo.getObjectId())
                videoString = ("video:") + (videoInfoObjectId);
        }
        // This block runs for 0x2 or 0x4 but not for 0x1 alone, so replacing only the activity
        // rewrites no text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, content);
            TextViewBindingAdapter.setText(this.snsText, snsString);
            TextViewBindingAdapter.setText(this.videoText, videoString);
            TextViewBindingAdapter.setText(this.timeText, createdAt);
            TextViewBindingAdapter.setText(this.userText, userUsername);
            TextViewBindingAdapter.setText(this.textView, deleteString);
        }
        // Listeners are attached only on a full refresh, which the constructor triggers. Later
        // comment changes keep the same three listener objects.
        if ((dirtyFlags & 0x4L) != 0) {

            this.snsText.setOnClickListener(snsClickListener);
            this.videoText.setOnClickListener(videoClickListener);
            this.textView.setOnClickListener(deleteClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // activity != null
        boolean activityNotNull = false;
        // activity
        XCommentListActivity activity = this.activity;
        // comment
        SnsComment comment = this.comment;



        // Source id 1 is the snsText listener, 2 the videoText listener and 3 the delete label's
        // listener, as wired in the constructor. Any other id matches no case and has no effect.
        switch(sourceId) {
            case 1: {
                // activity != null
                activityNotNull = (activity) != (null);
                if (activityNotNull) {


                    activity.openSns(comment);
                }
                break;
            }
            case 2: {
                // activity != null
                activityNotNull = (activity) != (null);
                if (activityNotNull) {


                    activity.openVideo(comment);
                }
                break;
            }
            case 3: {
                // activity != null
                activityNotNull = (activity) != (null);
                if (activityNotNull) {


                    activity.deleteComment(comment);
                }
                break;
            }
        }
    }
}
