/*
 * Shows one FaceMergeModel as a selectable avatar: a small-image URL derived from modelUrl, a
 * border that is green when checked and white otherwise, a check icon shown when checked and a
 * join icon shown when joinImage is non-empty. setModel sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings clears both under the lock and reapplies all four view properties when either
 * was set. Unlike the home item, it passes modelUrl through QiniuUtil.toSmallImageUrl and ties the
 * border color to the checked state.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.framework.QiniuUtil;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemFaceOffModelBindingImpl extends ItemFaceOffModelBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final RelativeLayout rootLayout;
    public final ImageView joinIcon;
    /**
     * Bit 0x1 means the model changed and 0x2 a full refresh. The starting value -1 is overwritten
     * with 0x2 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ItemFaceOffModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 views are mapped: index 0 is the root, 1 the avatar, 2 the check icon and 3 the join
        // icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemFaceOffModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so a concurrent setModel leaves its
            // bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        FaceMergeModel model = mModel;
        String modelModelUrl = null;
        int modelCheckedViewVISIBLEViewGONE = 0;
        String modelJoinImage = null;
        boolean modelCheckedBoolean = false;
        int avatarBorderColor = 0;
        int androidDatabindingCollectionsSize = 0;
        boolean androidDatabindingCollectionsSize1 = false;
        int joinIconAndroidViewViewGONEJoinIconAndroidViewViewVISIBLE = 0;
        String modelModelUrlQiniuUtilToSmallImageUrlModelModelUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves checked false and both strings null, so both icons are GONE
                // and the border is white.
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
                // A null or empty joinImage gives length 0 and hides the join icon. Any non-empty
                // value, such as a one-character string, gives VISIBLE.
                if (modelJoinImage != null) {
                    // read model.joinImage.length()
                    androidDatabindingCollectionsSize = modelJoinImage.length();
                }


                // read (model.checked) ? (View.VISIBLE) : (View.GONE)
                modelCheckedViewVISIBLEViewGONE = ((modelCheckedBoolean) ? (View.VISIBLE) : (View.GONE));
                // read getColorFromResource(avatarImage, model.checked ? R.color.green : R.color.white)
                avatarBorderColor = ViewDataBinding.getColorFromResource(this.avatarImage, (modelCheckedBoolean) ? (R.color.green) : (R.color.white));
                // read QiniuUtil.toSmallImageUrl(model.modelUrl)
                modelModelUrlQiniuUtilToSmallImageUrlModelModelUrl = QiniuUtil.toSmallImageUrl(modelModelUrl);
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
        // Either bit rewrites all four view properties together.
        if ((dirtyFlags & 0x3L) != 0) {

            this.checkIcon.setVisibility(modelCheckedViewVISIBLEViewGONE);
            ImageBindingAdapter.loadImageUrl(this.avatarImage, modelModelUrlQiniuUtilToSmallImageUrlModelModelUrl);
            ImageBindingAdapter.setBorderColor(this.avatarImage, avatarBorderColor);
            this.joinIcon.setVisibility(joinIconAndroidViewViewGONEJoinIconAndroidViewViewVISIBLE);
        }
    }
}
