/*
 * Maps an eleven-slot view array from mapBindings onto the base binding's ten view fields and the
 * root RelativeLayout. Nothing in the layout is bound to data: no field is observed,
 * executeBindings only clears the dirty bit, and setViewModel just stores the reference. The
 * single dirty bit keeps hasPendingBindings true from construction until the first
 * executeBindings.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;

public class ActivityLivePlayBindingImpl extends ActivityLivePlayBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, slots 1 to 10. Slot 0 is the root
        // layout, hence the count 11 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.switch_danmu, 2);
        sViewsWithIds.put(R.id.tv_schedule, 3);
        sViewsWithIds.put(R.id.rl_player, 4);
        sViewsWithIds.put(R.id.player_container, 5);
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.rv_comment, 7);
        sViewsWithIds.put(R.id.ll_comment_panel, 8);
        sViewsWithIds.put(R.id.et_comment_content, 9);
        sViewsWithIds.put(R.id.btn_comment_submit, 10);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;

    public ActivityLivePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityLivePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found at its slot. If the view at slot 7, for example, is
        // not a RecyclerView, construction fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.telnovan.huangmei.views.XSwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit used. Setting it here replaces the field initializer's all-ones
            // value and leaves exactly one pending pass.
            mDirtyFlags = 0x2L;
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
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 2 : // viewModel
                // Only id 2 is accepted. The true or false result tells the caller whether the
                // variable belongs to this layout.
                setViewModel((com.telnovan.huangmei.mvvm.video.VideoPlayViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(com.telnovan.huangmei.mvvm.video.VideoPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        // nothing in this layout is bound to the view model
        synchronized (this) {
            mDirtyFlags = 0;
        }
        return;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
