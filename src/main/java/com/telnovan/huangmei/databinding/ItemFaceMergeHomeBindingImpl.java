/*
 * Shows one FaceMergeModel as an avatar item: the avatar loaded from modelUrl with a fixed accent
 * border, a check icon visible only when checked, and a join icon visible only when joinImage is
 * non-empty. setModel records a new model with bit 0x1 and requests a rebind, and invalidateAll
 * sets 0x2. executeBindings takes and clears both bits under the lock, and if either is set it
 * recomputes and applies all four view properties. onFieldChange returns false, so edits to the
 * fields of a model already set appear only after the next setModel or invalidateAll.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemFaceMergeHomeBindingImpl extends ItemFaceMergeHomeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final RelativeLayout rootLayout;
    public final ImageView joinIcon;
    /**
     * Bit 0x1 means the model changed and 0x2 a full refresh. The starting value -1 is replaced by
     * 0x2 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemFaceMergeHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 views are mapped: index 0 is the root, 1 the avatar, 2 the check icon and 3 the join
        // icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemFaceMergeHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (CircleImageView) bindings[1]
            );
        this.checkIcon.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.joinIcon = (ImageView) bindings[3];
        this.joinIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, which is enough because 0x2 alone passes the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only variable id 2, the model, is accepted, and any other id returns false.
        if (2 == variableId) {
            setModel((FaceMergeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(FaceMergeModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // The bits are copied and cleared under the lock, so a setModel call made during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaceMergeModel model = mModel;
        int modelCheckedViewVISIBLEViewGONE = 0;
        String modelJoinImage = null;
        boolean modelCheckedBoolean = false;
        String modelModelUrl = null;
        int androidDatabindingCollectionsSize = 0;
        boolean androidDatabindingCollectionsSize1 = false;
        int joinIconAndroidViewViewGONEJoinIconAndroidViewViewVISIBLE = 0;
        int avatarImageJavaLangIntColorAccent = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves checked false and both strings null, so both icons become
                // GONE and loadImageUrl receives null.
                if (model != null) {
                    // read model.checked
                    modelCheckedBoolean = model.checked;
                    // read model.modelUrl
                    modelModelUrl = model.modelUrl;
                    // read model.joinImage
                    modelJoinImage = model.joinImage;
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(modelCheckedBoolean) {
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }
                }
                // A null joinImage and an empty joinImage both leave the length at 0 and hide the
                // join icon. A one-character string gives length 1 and VISIBLE.
                if (modelJoinImage != null) {
                    // read model.joinImage.length()
                    androidDatabindingCollectionsSize = modelJoinImage.length();
                }


                // read getColorFromResource(avatarImage, R.color.colorAccent)
                avatarImageJavaLangIntColorAccent = ViewDataBinding.getColorFromResource(this.avatarImage, R.color.colorAccent);
                // read (model.checked) ? (View.VISIBLE) : (View.GONE)
                modelCheckedViewVISIBLEViewGONE = ((modelCheckedBoolean) ? (View.VISIBLE) : (View.GONE));
                // read (model.joinImage.length()) > (0)
                androidDatabindingCollectionsSize1 = (androidDatabindingCollectionsSize) > (0);


                if((dirtyFlags & 0x3L) != 0) {
                    if(androidDatabindingCollectionsSize1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read (model.joinImage.length()) > (0) ? (View.VISIBLE) : (View.GONE)
                joinIconAndroidViewViewGONEJoinIconAndroidViewViewVISIBLE = ((androidDatabindingCollectionsSize1) ? (View.VISIBLE) : (View.GONE));
        }
        // Either bit rewrites all four view properties, so a model swap and a full refresh do the
        // same work.
        if ((dirtyFlags & 0x3L) != 0) {

            this.checkIcon.setVisibility(modelCheckedViewVISIBLEViewGONE);
            ImageBindingAdapter.loadImageUrl(this.avatarImage, modelModelUrl);
            ImageBindingAdapter.setBorderColor(this.avatarImage, avatarImageJavaLangIntColorAccent);
            this.joinIcon.setVisibility(joinIconAndroidViewViewGONEJoinIconAndroidViewViewVISIBLE);
        }
    }
}
