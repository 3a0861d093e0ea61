package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

/**
 * Binds an opera of a board: its avatar, its title and its artist.
 */
public class ListBoardOperasBindingImpl extends ListBoardOperasBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView3;

    public ListBoardOperasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ListBoardOperasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.avatarImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setOpera((com.telnovan.huangmei.entity.Opera) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOpera(com.telnovan.huangmei.entity.Opera Opera) {
        this.mOpera = Opera;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.entity.Opera opera = mOpera;
        java.lang.String operaAvatar = null;
        java.lang.String operaTitle = null;
        java.lang.String operaArtist = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (opera != null) {
                    // read opera.avatar
                    operaAvatar = opera.avatar;
                    // read opera.title
                    operaTitle = opera.title;
                    // read opera.artist
                    operaArtist = opera.artist;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingAdapter.loadImageUrl(this.avatarImage, operaAvatar);
            TextViewBindingAdapter.setText(this.mboundView2, operaTitle);
            TextViewBindingAdapter.setText(this.mboundView3, operaArtist);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): opera
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
