/*
 * Binds an image-publish form to its view model in both directions. Four text fields show
 * observable string fields of the view model, and listeners installed on them write typed text
 * back into those fields. Each of six observed fields owns one bit of mDirtyFlags, the view model
 * itself owns 0x40 and a full invalidation owns 0x80. onFieldChange and setViewModel set bits, and
 * executeBindings takes and clears them. It then recomputes and pushes only the values whose mask
 * matches. Two text views also show the uploader name, a hint text view shows the hint field, and
 * a radio group is shown only while there is a current user.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;

public class ActivityImagePublishBindingImpl extends ActivityImagePublishBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 17 of the bindings array are views located by id only. Slots 0 to 8 are the
        // nine tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.iv_publish, 10);
        sViewsWithIds.put(R.id.rg_type, 11);
        sViewsWithIds.put(R.id.rb_type_fan, 12);
        sViewsWithIds.put(R.id.rb_type_no, 13);
        sViewsWithIds.put(R.id.tv_types_desc, 14);
        sViewsWithIds.put(R.id.rb_anonymous_yes, 15);
        sViewsWithIds.put(R.id.btn_image_upload, 16);
        sViewsWithIds.put(R.id.cb_cp, 17);
    }
    // views
    public final android.widget.TextView tvPublish;
    // Inverse Binding Event Handlers
    public InverseBindingListener titleInverseListener = new InverseBindingListener() {
        // Runs when etTitle's text changes. It reads the current text and stores it into
        // viewModel.character, and does nothing if the view model or that field is null at that
        // moment.
        @Override
        public void onChange() {
            // Inverse of viewModel.character
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTitle);
            // viewModel
            com.telnovan.huangmei.mvvm.image.ImagePublishViewModel viewModel = mViewModel;
            // viewModel.character
            androidx.databinding.ObservableField<java.lang.String> viewModelCharacter = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.character != null
            boolean viewModelCharacterJavaLangObjectNull = false;

            // Both checks are needed: mViewModel may still be unset, and the view model may hold a
            // null field. In either case the typed text is dropped.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCharacter = viewModel.character;

                viewModelCharacterJavaLangObjectNull = (viewModelCharacter) != (null);
                if (viewModelCharacterJavaLangObjectNull) {

                    // Setting the field fires onChangeTitle, which marks bit 0x1. The next
                    // executeBindings then pushes the same text back into etTitle.
                    viewModelCharacter.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etRemark, writing into viewModel.artist; the write comes back as bit 0x20.
     */
    public InverseBindingListener remarkInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.artist
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRemark);
            // viewModel.artist
            androidx.databinding.ObservableField<java.lang.String> viewModelArtist = null;
            // viewModel
            com.telnovan.huangmei.mvvm.image.ImagePublishViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.artist != null
            boolean viewModelArtistJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelArtist = viewModel.artist;

                viewModelArtistJavaLangObjectNull = (viewModelArtist) != (null);
                if (viewModelArtistJavaLangObjectNull) {

                    viewModelArtist.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etLink, writing into viewModel.artist2, whose change returns as bit 0x10.
     */
    public InverseBindingListener linkInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.artist2
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLink);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.artist2 != null
            boolean viewModelArtist2JavaLangObjectNull = false;
            // viewModel
            com.telnovan.huangmei.mvvm.image.ImagePublishViewModel viewModel = mViewModel;
            // viewModel.artist2
            androidx.databinding.ObservableField<java.lang.String> viewModelArtist2 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelArtist2 = viewModel.artist2;

                viewModelArtist2JavaLangObjectNull = (viewModelArtist2) != (null);
                if (viewModelArtist2JavaLangObjectNull) {

                    viewModelArtist2.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for etContent, writing into viewModel.description and returning as bit 0x2.
     */
    public InverseBindingListener contentInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.telnovan.huangmei.mvvm.image.ImagePublishViewModel viewModel = mViewModel;
            // viewModel.description
            androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDescription = viewModel.description;

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {

                    viewModelDescription.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityImagePublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 covers slots 0 to 17, since 17 is the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityImagePublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can register: local ids 0 to 5, as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 6
            , (com.flipboard.bottomsheet.BottomSheetLayout) bindings[0]
            , (android.widget.Button) bindings[16]
            , (android.widget.CheckBox) bindings[17]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            );
        // Clears the tags of the nine views in slots 0 to 8 once they have been located. tvPublish
        // is the only one of them that this class, not the base, declares.
        this.bottomSheet.setTag(null);
        this.etTitle.setTag(null);
        this.etRemark.setTag(null);
        this.etLink.setTag(null);
        this.etContent.setTag(null);
        this.tvPublish = (android.widget.TextView) bindings[6];
        this.tvPublish.setTag(null);
        this.tvUploader.setTag(null);
        this.rgAnonymous.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is part of every mask tested in executeBindings. A full invalidation therefore
            // recomputes every value and also installs the four text watchers, which only 0x80
            // triggers.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration: 0 character, 1 description, 2
        // currentUser, 3 hint, 4 artist2, 5 artist. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUser((androidx.databinding.ObservableField<com.telnovan.huangmei.entity.User>) object, fieldId);
            case 3 :
                return onChangeImages((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLink((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeRemark((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelCharacter, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports. Any other id is
        // not tracked and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 selects the etTitle block in executeBindings. Because bits are ORed in,
                // changes to several fields before the next pass all survive.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContent(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x2 refreshes etContent from viewModel.description.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUser(androidx.databinding.ObservableField<com.telnovan.huangmei.entity.User> ViewModelCurrentUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x4 makes the next pass re-read the user and recompute the radio group's
                // visibility.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImages(androidx.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x8 refreshes tvHint from viewModel.hint.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLink(androidx.databinding.ObservableField<java.lang.String> ViewModelArtist2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x10 refreshes etLink from viewModel.artist2.
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRemark(androidx.databinding.ObservableField<java.lang.String> ViewModelArtist, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x20 refreshes etRemark from viewModel.artist.
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 3 is the same id that setViewModel passes to notifyPropertyChanged.
            case 3 : // viewModel
                setViewModel((com.telnovan.huangmei.mvvm.image.ImagePublishViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.telnovan.huangmei.mvvm.image.ImagePublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every value mask but not in the watcher mask 0x80. A new view model
            // therefore re-reads and re-registers all six fields and the uploader name, without
            // adding the text watchers again.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged tells anything observing this binding's id-3 property about the
        // new view model. requestRebind then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // dirtyFlags is a local copy, so bits ORed into it later in this pass never reach
        // mDirtyFlags.
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change that arrives during binding
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCurrentUserJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;
        java.lang.String viewModelArtist2 = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelHint = null;
        java.lang.String viewModelCharacter = null;
        java.lang.String viewModelArtist = null;
        com.telnovan.huangmei.entity.User viewModelCurrentUser = null;
        // The view model is read once, so every block in this pass uses the same instance. A
        // setViewModel call made meanwhile sets 0x40 and is handled by the following pass.
        com.telnovan.huangmei.mvvm.image.ImagePublishViewModel viewModel = mViewModel;
        java.lang.String viewModelUploaderName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCharacterAndroidDatabindingObservableFieldJavaLangString = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelArtistAndroidDatabindingObservableFieldJavaLangString = null;
        androidx.databinding.ObservableField<com.telnovan.huangmei.entity.User> viewModelCurrentUser3 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelArtist2AndroidDatabindingObservableFieldJavaLangString1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescriptionAndroidDatabindingObservableFieldJavaLangString = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHintAndroidDatabindingObservableFieldJavaLangString = null;
        int viewModelCurrentUserUserRgAnonymousAndroidVisibilityVISIBLEViewModelInt0 = 0;

        // 0xff covers bits 0 to 7; view model values are read only when one of them is set.
        if ((dirtyFlags & 0xffL) != 0) {

            // getUploaderName is read as a plain value, not an observable. It is read again only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0) {
                    // read ViewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read ViewModel.uploaderName
                    viewModelUploaderName = viewModel.getUploaderName();
                }
            }
            // Mask 0xc1 is bit 0x1 plus 0x40 and 0x80. The field is re-read when it changed, when
            // the view model was replaced, or on a full invalidation.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.character
                        viewModelCharacterAndroidDatabindingObservableFieldJavaLangString = viewModel.character;
                    }
                    // updateRegistration points slot 0's listener at the current field, or drops
                    // it when the field is null, so later set calls reach onChangeTitle.
                    updateRegistration(0, viewModelCharacterAndroidDatabindingObservableFieldJavaLangString);

                    // With no view model or no field the value stays null, and the setText below
                    // then empties etTitle.
                    if (viewModelCharacterAndroidDatabindingObservableFieldJavaLangString != null) {
                        // read ViewModel.character.get()
                        viewModelCharacter = viewModelCharacterAndroidDatabindingObservableFieldJavaLangString.get();
                    }
            }
            // Content follows the same three steps: read the field, re-register slot 1, take its
            // value.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.description
                        viewModelDescriptionAndroidDatabindingObservableFieldJavaLangString = viewModel.description;
                    }
                    updateRegistration(1, viewModelDescriptionAndroidDatabindingObservableFieldJavaLangString);

                    if (viewModelDescriptionAndroidDatabindingObservableFieldJavaLangString != null) {
                        // read ViewModel.description.get()
                        viewModelDescription = viewModelDescriptionAndroidDatabindingObservableFieldJavaLangString.get();
                    }
            }
            // Example: onChangeUser sets 0x4. Since 0x4 & 0xc4 is nonzero, this block re-reads the
            // user, while the 0xc1 and 0xc2 blocks are skipped.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.currentUser
                        viewModelCurrentUser3 = viewModel.currentUser;
                    }

                    updateRegistration(2, viewModelCurrentUser3);

                    // A null ObservableField or a null user both leave viewModelCurrentUser null,
                    // which hides the group.
                    if (viewModelCurrentUser3 != null) {
                        // read ViewModel.currentUser.get()
                        viewModelCurrentUser = viewModelCurrentUser3.get();
                    }

                    // read (ViewModel.currentUser.get()) != (null)
                    viewModelCurrentUserJavaLangObjectNull = (viewModelCurrentUser) != (null);
                if((dirtyFlags & 0xc4L) != 0) {
                    if(viewModelCurrentUserJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read (ViewModel.currentUser.get()) != (null) ? View.VISIBLE : View.GONE
                    viewModelCurrentUserUserRgAnonymousAndroidVisibilityVISIBLEViewModelInt0 = (viewModelCurrentUserJavaLangObjectNull) ? (0) : (8);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.hint
                        viewModelHintAndroidDatabindingObservableFieldJavaLangString = viewModel.hint;
                    }
                    // Slot 3 holds viewModel.hint; its changes reach onChangeImages and bit 0x8.
                    updateRegistration(3, viewModelHintAndroidDatabindingObservableFieldJavaLangString);

                    if (viewModelHintAndroidDatabindingObservableFieldJavaLangString != null) {
                        // read ViewModel.hint.get()
                        viewModelHint = viewModelHintAndroidDatabindingObservableFieldJavaLangString.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.artist2
                        viewModelArtist2AndroidDatabindingObservableFieldJavaLangString1 = viewModel.artist2;
                    }
                    updateRegistration(4, viewModelArtist2AndroidDatabindingObservableFieldJavaLangString1);

                    if (viewModelArtist2AndroidDatabindingObservableFieldJavaLangString1 != null) {
                        // read ViewModel.artist2.get()
                        viewModelArtist2 = viewModelArtist2AndroidDatabindingObservableFieldJavaLangString1.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.artist
                        viewModelArtistAndroidDatabindingObservableFieldJavaLangString = viewModel.artist;
                    }
                    updateRegistration(5, viewModelArtistAndroidDatabindingObservableFieldJavaLangString);

                    if (viewModelArtistAndroidDatabindingObservableFieldJavaLangString != null) {
                        // read ViewModel.artist.get()
                        viewModelArtist = viewModelArtistAndroidDatabindingObservableFieldJavaLangString.get();
                    }
            }
        }
        // Each view is written only when its own bit, 0x40 or 0x80 is set. Values for skipped
        // blocks stay null above, but those views are not touched.
        if ((dirtyFlags & 0xc1L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the value written back by titleInverseListener is not set again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTitle, viewModelCharacter);
        }
        // Watchers are installed only on a full invalidation, that is, the first pass after
        // construction. The null before, on and after callbacks mean only the inverse listeners
        // run.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTitle, null, null, null, titleInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRemark, null, null, null, remarkInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLink, null, null, null, linkInverseListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, contentInverseListener);
        }
        // etRemark follows bit 0x20 and etLink below follows bit 0x10, each also on 0x40 or 0x80.
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRemark, viewModelArtist);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLink, viewModelArtist2);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, viewModelDescription);
        }
        // tvPublish and tvUploader show the same uploader name and refresh together.
        if ((dirtyFlags & 0xc0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPublish, viewModelUploaderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUploader, viewModelUploaderName);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // With no view model or a null user the group is hidden. It shows again once
            // currentUser holds a non-null user.
            this.rgAnonymous.setVisibility(viewModelCurrentUserUserRgAnonymousAndroidVisibilityVISIBLEViewModelInt0);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, viewModelHint);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.character
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.currentUser
        flag 3 (0x8L): viewModel.hint
        flag 4 (0x10L): viewModel.artist2
        flag 5 (0x20L): viewModel.artist
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.currentUser.get() == null
        flag 9 (0x200L): viewModel.currentUser.get() != null
    flag mapping end*/
}
