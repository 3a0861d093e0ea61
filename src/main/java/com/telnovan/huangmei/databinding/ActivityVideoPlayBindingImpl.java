/*
 * Binds a VideoPlayViewModel to the video play layout: the liked state, like and comment counts,
 * video cover and play-count text go into their views. The first constructor finds the views and
 * the second keeps them, then starts the first bind. setViewModel, invalidateAll and the three
 * observable callbacks set bits in mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears those bits under the object's lock and refreshes only the views whose bits are set.
 * Liked, likeCount and commentCount are observed, so their changes reach the screen without
 * another setViewModel call, while the video is read only when the model is set or everything is
 * invalidated.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import com.telnovan.huangmei.mvvm.video.HmVideo;

public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slots in the bindings array; slots 6 to 22 are views reached
     * by id, while slots 0 to 5 are the bound views found by their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.telnovan.huangmei.R.id.rl_player, 6);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.player_container, 7);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.player, 8);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.toolbar, 9);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.tv_title, 10);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.ll_v_menu, 11);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.iv_share, 12);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.bannerContainer, 13);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.rv_tags, 14);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.rv_related, 15);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.ll_comment_panel, 16);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.et_comment_content, 17);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.btn_comment_submit, 18);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.rv_video_comment, 19);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.avi_pic, 20);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.ll_no_data, 21);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.rv_other, 22);
    }
    // views
    public final androidx.core.widget.NestedScrollView rootScrollView;
    public final android.widget.ImageView coverImageView;
    public final android.widget.TextView commentCountText;
    public final android.widget.TextView likeCountText;

    /**
     * Finds all 23 views in one pass over the inflated tree and hands the filled array to the
     * second constructor.
     */
    public ActivityVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observables this binding watches, matching the local field ids 0
        // to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.Button) bindings[18]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (com.like.LikeButton) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (com.telnovan.huangmei.views.MyJzvdStd) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to locate the bound views, since they are no
        // longer needed once the views are held in fields.
        this.likeButton.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.coverImageView = (android.widget.ImageView) bindings[1];
        this.coverImageView.setTag(null);
        this.commentCountText = (android.widget.TextView) bindings[4];
        this.commentCountText.setTag(null);
        this.likeCountText = (android.widget.TextView) bindings[5];
        this.likeCountText.setTag(null);
        this.playedCountText.setTag(null);
        // Registers this binding on the root view; invalidateAll then replaces the all-ones
        // starting flags with the single full-refresh bit and schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone is enough for a full refresh because every section test in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added by an observable callback after the last pass,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable handled; any other id returns false and leaves the binding
        // unchanged.
        if (2 == variableId) {
            setViewModel((com.telnovan.huangmei.mvvm.video.VideoPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.telnovan.huangmei.mvvm.video.VideoPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every section mask, so a new model, or null, makes the next pass
            // re-read liked, both counts and the video.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that its viewModel variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateRegistration: 0 for liked, 1 for
        // likeCount, 2 for commentCount; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLiked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLikeCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelCommentCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLiked(androidx.databinding.ObservableBoolean ViewModelLiked, int fieldId) {
        // Only a change reported with field id 0, the whole-value change that set sends, marks bit
        // 0x1; returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLikeCount(androidx.databinding.ObservableInt ViewModelLikeCount, int fieldId) {
        // Same rule as for liked, marking bit 0x2 so only the like count text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCommentCount(androidx.databinding.ObservableInt ViewModelCommentCount, int fieldId) {
        // Marks bit 0x4, which refreshes both the comment count text and its visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step, so a callback that fires while views are
            // being updated sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentCountString = null;
        boolean liked = false;
        java.lang.String playedCount = null;
        java.lang.String likeCountString = null;
        int commentCount = 0;
        java.lang.String coverImageUrl = null;
        boolean hasComments = false;
        int commentCountVisibility = 0;
        com.telnovan.huangmei.mvvm.video.VideoPlayViewModel viewModel = mViewModel;
        HmVideo video = null;

        // 0x1f covers every input bit; when none is set the reads are skipped and the later view
        // updates find no matching bits either.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Liked is read when bit 0x1, 0x8 or 0x10 is set; updateRegistration moves the
            // listener to the current model's observable, or drops it when that is null, in which
            // case liked stays false.
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelLiked = null;
                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.getLiked();
                    }
                    updateRegistration(0, viewModelLiked);
                    if (viewModelLiked != null) {
                        // read viewModel.liked.get()
                        liked = viewModelLiked.get();
                    }
            }
            // The video has no observable slot, so its cover URL and play-count text are read only
            // on a model change or a full refresh; a null model or video leaves both null.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.video
                        video = viewModel.getVideo();
                    }
                    if (video != null) {
                        // read viewModel.video.coverImage
                        coverImageUrl = video.getCoverImage();
                        // read viewModel.video played count text
                        playedCount = video.generatePlayedCountText();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    androidx.databinding.ObservableInt viewModelLikeCount = null;
                    if (viewModel != null) {
                        // read viewModel.likeCount
                        viewModelLikeCount = viewModel.getLikeCount();
                    }
                    // With no observable the text becomes "0"; a count of 12 becomes "12".
                    updateRegistration(1, viewModelLikeCount);
                    likeCountString = java.lang.Integer.toString(viewModelLikeCount != null ? viewModelLikeCount.get() : 0);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableInt viewModelCommentCount = null;
                    if (viewModel != null) {
                        // read viewModel.commentCount
                        viewModelCommentCount = viewModel.getCommentCount();
                    }
                    // A count of 5 gives text "5" and VISIBLE; a count of 0, or a missing
                    // observable, gives "0" and GONE, so the view takes no space.
                    updateRegistration(2, viewModelCommentCount);
                    if (viewModelCommentCount != null) {
                        // read viewModel.commentCount.get()
                        commentCount = viewModelCommentCount.get();
                    }


                    // read java.lang.Integer.toString(viewModel.commentCount.get())
                    commentCountString = java.lang.Integer.toString(commentCount);
                    // read viewModel.commentCount.get() > 0
                    hasComments = (commentCount) > (0);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(hasComments) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.commentCount.get() > 0 ? View.VISIBLE : View.GONE
                    commentCountVisibility = ((hasComments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write below runs only when one of its inputs changed, so a like-count change alone
        // (bit 0x2) touches just the like count text.
        if ((dirtyFlags & 0x19L) != 0) {

            this.likeButton.setLiked(liked);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Cover URL and play count come from the same video read, so they share one mask and
            // are written together.
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.coverImageView, coverImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playedCountText, playedCount);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, commentCountString);
            // Visibility is set with the text, so a count of 0 both reads "0" and is hidden.
            this.commentCountText.setVisibility(commentCountVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCountText, likeCountString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.liked
        flag 1 (0x2L): viewModel.likeCount
        flag 2 (0x4L): viewModel.commentCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.commentCount.get() > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.commentCount.get() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
