/*
 * Keeps the secret-entry screen's views and a SecretViewModel in step in both directions.
 * Observable fields on the view model set bits in mDirtyFlags through onFieldChange, and
 * setViewModel and invalidateAll set broader bits. executeBindings later takes and clears those
 * bits, rereads only the fields whose masks match, and pushes them into the views. Edits in the
 * two EditTexts and taps on the checkbox flow back into the view model through the inverse
 * listeners and the checked callback.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.User;
import com.telnovan.huangmei.gather.SecretViewModel;
import com.telnovan.huangmei.generated.callback.OnCheckedChangeListener;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ActivitySecretBindingImpl extends ActivitySecretBinding implements OnCheckedChangeListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Inverse binding for etContent: each text change is copied into the view model's abs field,
     * and is dropped while no view model is set or that field is null.
     */
    private InverseBindingListener contentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivitySecretBindingImpl.this.etContent);
            SecretViewModel viewModel = ActivitySecretBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField content = viewModel.getAbs();
                if (content != null) {
                    content.set(text);
                }
            }
        }
    };
    /**
     * Slot 6 of the mapped views, kept only here because the base class does not expose it.
     */
    private final AppCompatCheckBox checkBox;
    /**
     * Built in the constructor with callback id 1, which routes checked changes to
     * _internalCallbackOnCheckedChanged.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Same inverse path for etSecret, writing the typed text into the view model's url field.
     */
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivitySecretBindingImpl.this.etSecret);
            SecretViewModel viewModel = ActivitySecretBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField secret = viewModel.getUrl();
                if (secret != null) {
                    secret.set(text);
                }
            }
        }
    };
    /**
     * Bit layout: 1 user, 2 title, 4 image, 8 abs, 16 hasUser, 32 url, 64 new view model, 128 full
     * invalidate; higher bits record branch choices inside executeBindings. The initial -1 is
     * replaced by 128 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // Views with no binding expression are found by resource id and stored in slots 7 to 12;
        // slots 0 to 6 come from layout tags, giving the 13 slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.btn_analyse, 8);
        sViewsWithIds.put(R.id.cv_sns, 9);
        sViewsWithIds.put(R.id.rl_desc, 10);
        sViewsWithIds.put(R.id.progressbar, 11);
        sViewsWithIds.put(R.id.webview, 12);
    }

    public ActivitySecretBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private ActivitySecretBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slot map: 0 scroll root, 1 etSecret, 2 ivImage, 3 tvTitle, 4 etContent, 5 tvUpload, 6
        // checkbox; the 6 passed to super is the number of observable fields this binding can
        // watch.
        super(dataBindingComponent, view, 6, (Button) views[8], (CardView) views[9], (EditText) views[1], (ImageView) views[2], (ProgressBar) views[11], (LinearLayout) views[10], (ScrollView) views[0], (Toolbar) views[7], (TextView) views[5], (TextView) views[3], (EditText) views[4], (WebView) views[12]);
        // Clears the tags that mapBindings used to locate these views.
        this.etSecret.setTag(null);
        this.ivImage.setTag(null);
        this.checkBox = (AppCompatCheckBox) views[6];
        this.checkBox.setTag(null);
        this.scrollView.setTag(null);
        this.tvUpload.setTag(null);
        this.tvTitle.setTag(null);
        this.etContent.setTag(null);
        setRootTag(view);
        this.checkedListener = new OnCheckedChangeListener(this, 1);
        // Sets bit 128 so the first executeBindings attaches the listeners and reads every field.
        invalidateAll();
    }

    /**
     * Marks the image bit only for a whole-object change (field id 0); any other id returns false,
     * so no rebind is requested. The other onChangeViewModel methods follow the same rule with
     * their own bit.
     */
    private boolean onChangeViewModelImage(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelContent(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelUser(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSecret(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(ObservableField observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int fieldId) {
        // The first argument is the slot passed to updateRegistration in executeBindings, so slots
        // 0 to 5 must stay matched to user, title, image, abs, hasUser and url.
        switch (i) {
            case 0:
                return onChangeViewModelUser((ObservableField) obj, fieldId);
            case 1:
                return onChangeViewModelTitle((ObservableField) obj, fieldId);
            case 2:
                return onChangeViewModelImage((ObservableField) obj, fieldId);
            case 3:
                return onChangeViewModelContent((ObservableField) obj, fieldId);
            case 4:
                return onChangeViewModelFlag((ObservableBoolean) obj, fieldId);
            case 5:
                return onChangeViewModelSecret((ObservableField) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only variable id 2 is accepted; any other id returns false to tell the caller it was not
     * consumed.
     */
    @Override
    public boolean setVariable(int i, Object obj) {
        if (2 != i) {
            return false;
        }
        setViewModel((SecretViewModel) obj);
        return true;
    }

    /**
     * Bit 64 is in every field mask, so a new view model makes executeBindings reread all six
     * observables and replace the registrations held on the previous model.
     */
    @Override
    public void setViewModel(SecretViewModel secretViewModel) {
        this.viewModel = secretViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * The callback id is ignored because the checkbox is the only listener built with this path;
     * with no view model the checked state is not recorded.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int i, CompoundButton compoundButton, boolean isChecked) {
        SecretViewModel secretViewModel = this.viewModel;
        boolean hasViewModel = true;
        if (secretViewModel == null) {
            hasViewModel = false;
        }
        if (hasViewModel) {
            secretViewModel.getAnonymous().set(isChecked);
        }
    }

    /**
     * Flags are copied and cleared under the lock first, so a change that lands during binding
     * sets new bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SecretViewModel secretViewModel = this.viewModel;
        User user;
        String imageUrl;
        String content;
        String secret;
        String title;
        int uploadVisibility;
        boolean hasUser;
        int checkBoxVisibility;
        // 255 covers bits 1 through 128; when none is set no field is read and the later mask
        // checks skip every view.
        if ((dirtyFlags & 255) != 0) {
            // Defaults to GONE (8) inside this branch and becomes VISIBLE (0) only when the
            // hasUser flag reads true.
            uploadVisibility = 8;
            // 193 is 128|64|1: the user is reread on a full invalidate, a new view model, or a
            // user field change.
            long userFlags = dirtyFlags & 193;
            if (userFlags != 0) {
                ObservableField userField = secretViewModel != null ? secretViewModel.getUser() : null;
                updateRegistration(0, userField);
                user = userField != null ? (User) userField.get() : null;
                hasUser = user != null;
                if (userFlags != 0) {
                    // Bit 512 records that a user exists, and the upload label below is built only
                    // when it is set.
                    dirtyFlags = hasUser ? dirtyFlags | 512 | 8192 : dirtyFlags | 256 | 4096;
                }
                // The checkbox shows (0) only when a user is present; otherwise it is GONE (8).
                checkBoxVisibility = hasUser ? 0 : 8;
            } else {
                user = null;
                hasUser = false;
                checkBoxVisibility = 0;
            }
            if ((dirtyFlags & 194) != 0) {
                ObservableField titleField = secretViewModel != null ? secretViewModel.getTitle() : null;
                updateRegistration(1, titleField);
                title = titleField != null ? (String) titleField.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 196) != 0) {
                ObservableField imageField = secretViewModel != null ? secretViewModel.getImageUrl() : null;
                updateRegistration(2, imageField);
                imageUrl = imageField != null ? (String) imageField.get() : null;
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 200) != 0) {
                ObservableField contentField = secretViewModel != null ? secretViewModel.getAbs() : null;
                updateRegistration(3, contentField);
                content = contentField != null ? (String) contentField.get() : null;
            } else {
                content = null;
            }
            // 208 is 128|64|16, the hasUser flag's mask; the same mask gates setVisibility below,
            // so the 0 set in the else branch is never applied.
            long uploadFlags = dirtyFlags & 208;
            if (uploadFlags != 0) {
                ObservableBoolean showUploader = secretViewModel != null ? secretViewModel.getHasUser() : null;
                updateRegistration(4, showUploader);
                boolean shown = showUploader != null ? showUploader.get() : false;
                if (uploadFlags != 0) {
                    dirtyFlags |= shown ? 2048 : 1024;
                }
                if (shown) {
                    uploadVisibility = 0;
                }
            } else {
                uploadVisibility = 0;
            }
            if ((dirtyFlags & 224) != 0) {
                ObservableField secretField = secretViewModel != null ? secretViewModel.getUrl() : null;
                updateRegistration(5, secretField);
                secret = secretField != null ? (String) secretField.get() : null;
            } else {
                secret = null;
            }
        } else {
            secret = null;
            user = null;
            checkBoxVisibility = 0;
            uploadVisibility = 0;
            title = null;
            imageUrl = null;
            content = null;
            hasUser = false;
        }
        // For a user whose display name is abc, the label becomes 上传:abc.
        String uploadText = (dirtyFlags & 512) != 0 ? "上传:" + (user != null ? user.getDisplayName() : null) : null;
        // When the user was reread but is null, the label is cleared to an empty string; when it
        // was not reread, the text stays null and is not applied.
        long userDirty = dirtyFlags & 193;
        if (userDirty != 0) {
            if (!hasUser) {
                uploadText = "";
            }
        } else {
            uploadText = null;
        }
        if ((dirtyFlags & 224) != 0) {
            TextViewBindingAdapter.setText(this.etSecret, secret);
        }
        // Only invalidateAll sets bit 128, so the text watchers and the checked listener are
        // attached on the first pass, not again on every view-model change.
        if ((dirtyFlags & 128) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSecret, null, null, null, this.inputListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, this.checkedListener, null);
            TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, this.contentListener);
        }
        if ((dirtyFlags & 196) != 0) {
            ImageBindingAdapter.loadImage(this.ivImage, imageUrl);
        }
        // Checkbox visibility and the upload label change together, both driven by the user mask.
        if (userDirty != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
            TextViewBindingAdapter.setText(this.tvUpload, uploadText);
        }
        // The label's visibility follows the separate hasUser flag, so a user can be present while
        // the label stays hidden.
        if ((dirtyFlags & 208) != 0) {
            this.tvUpload.setVisibility(uploadVisibility);
        }
        if ((dirtyFlags & 194) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 200) != 0) {
            TextViewBindingAdapter.setText(this.etContent, content);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwrites all pending bits with 128 rather than adding to them; 128 is in every mask, so
     * the next pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }
}
