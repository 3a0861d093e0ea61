/*
 * Binds a VideoPlayViewModel to the video play layout's cover image, like button and the play,
 * like and comment count texts. The first constructor locates 15 views, of which the six in slots
 * 0 to 5 are bound and the rest are reached by id. setViewModel, invalidateAll and the callbacks
 * for the three observed values (liked, likeCount, commentCount) set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes the bits under lock, reads only the model values
 * those bits cover and writes only the affected views.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import com.telnovan.huangmei.mvvm.video.HmVideo;

public class ActivityVideoPlayNewBindingImpl extends ActivityVideoPlayNewBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 14 hold views found by id: the player, its two containers, toolbar, title, menu,
     * share icon and two recycler views.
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
        sViewsWithIds.put(com.telnovan.huangmei.R.id.rv_tags, 13);
        sViewsWithIds.put(com.telnovan.huangmei.R.id.rv_other, 14);
    }
    // views
    public final androidx.core.widget.NestedScrollView rootScrollView;
    public final android.widget.ImageView coverImageView;
    public final android.widget.TextView commentCountText;
    public final android.widget.TextView likeCountText;

    public ActivityVideoPlayNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the total slot count; mapBindings fills the array by walking the inflated tree
        // once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ActivityVideoPlayNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class keeps the like button (slot 3) and played count text (slot 2); this class
        // keeps the root, cover and the two count texts itself.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[12]
            , (com.like.LikeButton) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (com.telnovan.huangmei.views.MyJzvdStd) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            );
        // The tags cleared here were only needed to find the bound views during mapBindings.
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
        setRootTag(root);
        // Runs the first full bind: invalidateAll sets bit 0x10, which every section of
        // executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops earlier bits; nothing is lost, since 0x10
                // alone makes executeBindings redo every section.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is viewModel; other ids return false and change nothing.
        if (2 == variableId) {
            setViewModel((com.telnovan.huangmei.mvvm.video.VideoPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.telnovan.huangmei.mvvm.video.VideoPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new or null model sets bit 0x8, which makes every section re-read from it and
            // re-register the observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls in executeBindings.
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
    private boolean onChangeViewModelLiked(androidx.databinding.ObservableBoolean ViewModelLiked, int fieldId) {
        // Field id 0 is the whole-value change that set on ObservableBoolean sends; any other id
        // is ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLikeCount(androidx.databinding.ObservableInt ViewModelLikeCount, int fieldId) {
        // Marks bit 0x2, which only the like count section tests apart from the model and
        // full-refresh bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentCount(androidx.databinding.ObservableInt ViewModelCommentCount, int fieldId) {
        // Marks bit 0x4, which drives both the comment count text and its visibility.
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
            // Taking and clearing the flags in one locked step means changes that arrive mid-pass
            // stay in mDirtyFlags for the following pass.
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

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelLiked = null;
                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.getLiked();
                    }
                    // Passing null unregisters any listener left on a previous model's liked
                    // value.
                    updateRegistration(0, viewModelLiked);
                    if (viewModelLiked != null) {
                        // read viewModel.liked.get()
                        liked = viewModelLiked.get();
                    }
            }
            // Only bits 0x8 and 0x10 reach the video, since it is a plain getter value with no
            // listener; a new video inside the same model shows only after setViewModel or
            // invalidateAll.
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
                    updateRegistration(1, viewModelLikeCount);
                    // A missing like count observable shows as "0" rather than as empty text.
                    likeCountString = java.lang.Integer.toString(viewModelLikeCount != null ? viewModelLikeCount.get() : 0);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableInt viewModelCommentCount = null;
                    if (viewModel != null) {
                        // read viewModel.commentCount
                        viewModelCommentCount = viewModel.getCommentCount();
                    }
                    // For example, a count of 3 yields "3" and VISIBLE, and 0 yields "0" and GONE.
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
        // Writes are split by the same masks as the reads, so each view is touched only when an
        // input it depends on changed.
        if ((dirtyFlags & 0x19L) != 0) {

            this.likeButton.setLiked(liked);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // When the video is null, both the URL and the play count text are passed as null.
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.coverImageView, coverImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playedCountText, playedCount);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCountText, commentCountString);
            // Hidden when the count is 0 or no model is set.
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
