/*
 * Binds an SnsViewModel to the sns screen's views. Each of the view model's eleven observables has
 * a local slot from 0 to 10. Once executeBindings registers an observable with updateRegistration,
 * its changes come back through onFieldChange, whose handler sets that slot's dirty bit and
 * returns true so a rebind is requested. setViewModel and invalidateAll set higher bits instead.
 * executeBindings snapshots and clears the flags, recomputes only the values whose masks match,
 * then writes only the views those same masks cover, so one observable change touches only its own
 * views.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.entity.SnsInfo;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.sns.SnsViewModel;

public class ActivitySnsBindingImpl extends ActivitySnsBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Views reached only by id, with no expressions, take slots 15 to 21. Slots 0 to 14 are
        // the bound views that mapBindings finds by their binding tags, and the 22 passed below is
        // the total slot count.
        viewsWithIds.put(com.telnovan.huangmei.R.id.toolbar, 15);
        viewsWithIds.put(com.telnovan.huangmei.R.id.rl_sns_opera, 16);
        viewsWithIds.put(com.telnovan.huangmei.R.id.iv_comment, 17);
        viewsWithIds.put(com.telnovan.huangmei.R.id.et_comment_content, 18);
        viewsWithIds.put(com.telnovan.huangmei.R.id.btn_comment_submit, 19);
        viewsWithIds.put(com.telnovan.huangmei.R.id.pb_comment, 20);
        viewsWithIds.put(com.telnovan.huangmei.R.id.rv_sns_comment, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.TextView titleText2;
    @NonNull
    private final android.widget.RelativeLayout headerLayout;
    // variables
    @Nullable
    private OnClickListenerImpl clickListener;

    public ActivitySnsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includedLayouts, viewsWithIds));
    }
    private ActivitySnsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the local field count: one listener slot for each observable registered in
        // executeBindings.
        super(bindingComponent, root, 11
            , (android.widget.Button) bindings[19]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.like.LikeButton) bindings[12]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
        );
        // Clearing the tags removes the layout markers mapBindings used to locate these views.
        this.avatar.setTag(null);
        this.shareImage.setTag(null);
        this.moreImage.setTag(null);
        this.likeButton.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[2];
        this.titleText2.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[4];
        this.headerLayout.setTag(null);
        this.shareCountText.setTag(null);
        this.emptyText.setTag(null);
        this.likeCountText.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.replyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is part of every mask tested in executeBindings, so this single bit
                // forces every value to be recomputed and every view to be written on the next
                // pass.
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true from construction until executeBindings runs, and again whenever
            // an observable change, setViewModel or invalidateAll marks a bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the same id that setViewModel reports through notifyPropertyChanged. Any other
        // id returns false.
        if (3 == variableId) {
            setViewModel((SnsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SnsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x800 is also part of every mask, so a new view model re-registers all eleven slots
            // and rewrites every view. Because updateRegistration replaces whatever a slot held
            // before, this also drops the listeners on the old model's fields.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(3);
        // notifyPropertyChanged alerts observers of this binding, and requestRebind then schedules
        // executeBindings instead of running it immediately.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Slot n sets bit 1 << n:
        // for example, slot 8 (status) sets 0x100 and slot 10 (commentCount) sets 0x400. An
        // unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBanner((ObservableField) object, fieldId);
            case 1 :
                return onChangeModelTitle((ObservableField) object, fieldId);
            case 2 :
                return onChangeModelLikeCount((ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelAuthor((ObservableField) object, fieldId);
            case 4 :
                return onChangeModelVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelSubtitle((ObservableField) object, fieldId);
            case 6 :
                return onChangeModelExpanded((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelSummary((ObservableField) object, fieldId);
            case 8 :
                return onChangeModelStatus((ObservableInt) object, fieldId);
            case 9 :
                return onChangeModelActive((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeModelCommentCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBanner(ObservableField<String> ModelBanner, int fieldId) {
        // fieldId 0 is what an observable reports when its whole value changes. Only in that case
        // is the bit set and true returned so the binding requests a rebind; any other id is
        // ignored. Every handler below follows this same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLikeCount(ObservableInt ModelLikeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAuthor(ObservableField<String> ModelAuthor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisible(ObservableBoolean ModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpanded(ObservableBoolean ModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSummary(ObservableField<String> ModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatus(ObservableInt ModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelActive(ObservableBoolean ModelActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCommentCount(ObservableInt ModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so an observable change that arrives while
        // views are being written sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once into a local, so every block in this pass works from the
        // same model. If it is null, the blocks still run, the text locals stay null, and null is
        // what the setters receive.
        SnsViewModel viewModel = this.mViewModel;
        OnClickListenerImpl viewModelOnClick = null;
        int operaVisibility = 0;
        int visibleVisibility = 0;
        int status3Visibility = 0;
        boolean activeGet = false;
        String commentCountText = null;
        String author = null;
        String title = null;
        String summary = null;
        int titleVisibility = 0;
        String subtitle = null;
        String infoText = null;
        String statusText = null;
        String banner = null;
        int expandedVisibility = 0;
        int status2Visibility = 0;
        String likeCountText = null;

        // 0x1fff covers bits 0 to 12 (every slot bit plus the view model and rebind bits), so the
        // compute phase is skipped only when nothing at all is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Worked mask: 0x1801 is 0x1000 | 0x800 | 0x1, so the banner is re-read on a full
            // rebind, on a new view model, or when only the banner field changes. Each block below
            // uses the same pattern with its own slot bit.
            if ((dirtyFlags & 0x1801L) != 0) {
                ObservableField modelBanner = null;
                if (viewModel != null) {
                    modelBanner = viewModel.banner;
                }
                // Registration happens even when the field is null, so that the slot stops
                // listening to any observable it held before.
                updateRegistration(0, modelBanner);
                if (modelBanner != null) {
                    banner = (String) modelBanner.get();
                }
            }
            long titleFlags = dirtyFlags & 0x1802L;
            if (titleFlags != 0) {
                ObservableField modelTitle = null;
                if (viewModel != null) {
                    modelTitle = viewModel.title;
                }
                updateRegistration(1, modelTitle);
                if (modelTitle != null) {
                    title = (String) modelTitle.get();
                }
                boolean titleEmpty = false;
                // A null title counts as not empty and leaves titleText VISIBLE; only an empty
                // string hides it with GONE.
                if (title != null) {
                    titleEmpty = title.isEmpty();
                }
                if (titleFlags != 0) {
                    dirtyFlags |= titleEmpty ? 0x40000L : 0x20000L;
                }
                titleVisibility = titleEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableInt modelLikeCount = null;
                if (viewModel != null) {
                    modelLikeCount = viewModel.likeCount;
                }
                updateRegistration(2, modelLikeCount);
                // A missing likeCount falls back to 0, which is then shown as the text 0.
                likeCountText = String.valueOf(modelLikeCount != null ? modelLikeCount.get() : 0);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                ObservableField modelAuthor = null;
                if (viewModel != null) {
                    modelAuthor = viewModel.author;
                }
                updateRegistration(3, modelAuthor);
                if (modelAuthor != null) {
                    author = (String) modelAuthor.get();
                }
            }
            long viewModelFlags = dirtyFlags & 0x1800L;
            if (viewModelFlags != 0) {
                SnsInfo viewModelSnsInfo = null;
                if (viewModel != null) {
                    // A single listener object is created lazily and reused across passes;
                    // setValue only swaps the model it forwards clicks to.
                    OnClickListenerImpl listener = this.clickListener;
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        this.clickListener = listener;
                    }
                    // Inside this branch the model is non-null, so setValue hands back the cached
                    // listener. When the model is null, viewModelOnClick stays null instead.
                    viewModelOnClick = listener.setValue(viewModel);
                    viewModelSnsInfo = viewModel.snsInfo;
                    // infoText and statusText come from method calls rather than observables, so
                    // they refresh only on the 0x1800 bits, never on a single observable change.
                    infoText = viewModel.getInfoText();
                    statusText = viewModel.getStatusText();
                }
                // The header is shown only when both snsInfo and its opera are non-null; if either
                // is null, the header is hidden with GONE.
                boolean hasOpera = (viewModelSnsInfo != null ? viewModelSnsInfo.opera : null) != null;
                if (viewModelFlags != 0) {
                    dirtyFlags |= hasOpera ? 0x100000L : 0x80000L;
                }
                operaVisibility = hasOpera ? View.VISIBLE : View.GONE;
            }
            long visibleFlags = dirtyFlags & 0x1810L;
            if (visibleFlags != 0) {
                ObservableBoolean modelVisible = null;
                if (viewModel != null) {
                    modelVisible = viewModel.visible;
                }
                updateRegistration(4, modelVisible);
                boolean visibleGet = false;
                if (modelVisible != null) {
                    visibleGet = modelVisible.get();
                }
                if (visibleFlags != 0) {
                    dirtyFlags |= visibleGet ? 0x4000L : 0x2000L;
                }
                // A null model or a null visible field reads as false, which hides moreImage.
                visibleVisibility = visibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                ObservableField modelSubtitle = null;
                if (viewModel != null) {
                    modelSubtitle = viewModel.subtitle;
                }
                updateRegistration(5, modelSubtitle);
                if (modelSubtitle != null) {
                    subtitle = (String) modelSubtitle.get();
                }
            }
            long expandedFlags = dirtyFlags & 0x1840L;
            if (expandedFlags != 0) {
                ObservableBoolean modelExpanded = null;
                if (viewModel != null) {
                    modelExpanded = viewModel.expanded;
                }
                updateRegistration(6, modelExpanded);
                boolean expandedGet = false;
                if (modelExpanded != null) {
                    expandedGet = modelExpanded.get();
                }
                if (expandedFlags != 0) {
                    dirtyFlags |= expandedGet ? 0x1000000L : 0x800000L;
                }
                // expanded drives emptyText's visibility, and a missing field reads as false,
                // which hides it.
                expandedVisibility = expandedGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableField modelSummary = null;
                if (viewModel != null) {
                    modelSummary = viewModel.summary;
                }
                updateRegistration(7, modelSummary);
                if (modelSummary != null) {
                    summary = (String) modelSummary.get();
                }
            }
            long statusFlags = dirtyFlags & 0x1900L;
            if (statusFlags != 0) {
                ObservableInt modelStatus = null;
                if (viewModel != null) {
                    modelStatus = viewModel.status;
                }
                updateRegistration(8, modelStatus);
                int statusGet = 0;
                if (modelStatus != null) {
                    statusGet = modelStatus.get();
                }
                // Worked cases: status 3 shows both titleText2 and contentText; status 2 hides
                // both; any other value, including 0 from a missing field, hides titleText2 but
                // shows contentText.
                boolean isStatus3 = statusGet == 3;
                boolean isNotStatus2 = statusGet != 2;
                if (statusFlags != 0) {
                    dirtyFlags |= isStatus3 ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                    dirtyFlags |= isNotStatus2 ? 0x400000L : 0x200000L;
                }
                status3Visibility = isStatus3 ? View.VISIBLE : View.GONE;
                status2Visibility = isNotStatus2 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                ObservableBoolean modelActive = null;
                if (viewModel != null) {
                    modelActive = viewModel.active;
                }
                updateRegistration(9, modelActive);
                if (modelActive != null) {
                    // activeGet stays false when the model or the field is null, so likeButton is
                    // set to unliked.
                    activeGet = modelActive.get();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                ObservableInt modelCommentCount = null;
                if (viewModel != null) {
                    modelCommentCount = viewModel.commentCount;
                }
                updateRegistration(10, modelCommentCount);
                // The comment count is shown in shareCountText, with 0 used when the field is
                // missing.
                commentCountText = String.valueOf(modelCommentCount != null ? modelCommentCount.get() : 0);
            }
        }
        // The write phase retests the same masks, so a view is touched only when the value it
        // shows was recomputed above. For example, a likeCount change (0x4) reaches only
        // likeCountText.
        if ((dirtyFlags & 0x1801L) != 0) {
            ImageBindingAdapter.loadImage(this.avatar, banner);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // loadSnsImage receives the whole view model rather than a single value, so shareImage
            // updates only on the view model or rebind bits.
            ImageBindingAdapter.loadSnsImage(this.shareImage, viewModel);
            TextViewBindingAdapter.setText(this.titleText2, statusText);
            this.headerLayout.setVisibility(operaVisibility);
            // When the model is null, a null listener is passed here, which clears any click
            // handler left over from an earlier model.
            this.emptyText.setOnClickListener(viewModelOnClick);
            TextViewBindingAdapter.setText(this.timeText, infoText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.moreImage.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.likeButton.setLiked(activeGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // titleText2 takes its text from statusText under 0x1800 but its visibility from
            // status under 0x1900, so the two can change in separate passes.
            this.titleText2.setVisibility(status3Visibility);
            this.contentText.setVisibility(status2Visibility);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            TextViewBindingAdapter.setText(this.shareCountText, commentCountText);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // emptyText also receives its click listener under 0x1800; this block only sets its
            // visibility from expanded.
            this.emptyText.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.likeCountText, likeCountText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, author);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // Likewise, contentText takes its text from summary (slot 7) and its visibility from
            // status (slot 8).
            TextViewBindingAdapter.setText(this.contentText, summary);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.replyText, subtitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SnsViewModel value;
        /**
         * Returns this only for a non-null model, so a null model yields no listener at all.
         */
        public OnClickListenerImpl setValue(SnsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Each click is forwarded, together with the clicked view, to the view model most
            // recently passed to setValue.
            this.value.onViewClick(view); 
        }
    }
    // dirty flag: bits 0-10 track the view model's observables, 0x800 the view model itself, 0x1000 a full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
