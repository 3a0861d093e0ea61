/*
 * Concrete binding for the opera history layout. The public constructor maps the view tree once
 * into an array, and the private one hands entries of that array to the base class and then
 * schedules a first rebind. No expression reads the view model, so the dirty flag only records
 * whether a rebind is pending, and executeBindings simply clears it.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.mvvm.opera.history.OperaHistoryViewModel;

public class ActivityOperaHistoryBindingImpl extends ActivityOperaHistoryBinding  {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Each id is mapped to the array slot mapBindings fills for that view. Slot 0 holds the
        // root layout read in the private constructor, so the count of 4 below covers slots 0 to
        // 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_no_data, 1);
        viewsWithIds.put(R.id.rv_opera_history, 2);
        viewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public ActivityOperaHistoryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private ActivityOperaHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout registers no observables, which is also
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[3]
            , (View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is assigned, not ORed in, so any earlier pending bit is replaced. Since
                // executeBindings clears every bit, this value only makes hasPendingBindings
                // report true until the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this binding accepts. Any other id returns false, which tells
        // the caller the variable is not used by this layout.
        if (3 == variableId) {
            setViewModel((OperaHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OperaHistoryViewModel viewModel) {
        // This only stores the reference: no dirty bit is set and no rebind is requested here.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
