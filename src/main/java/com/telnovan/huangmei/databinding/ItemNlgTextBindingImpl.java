/*
 * Binds the content string of one Knowledge item into a single text view inside a linear layout.
 * setKnowledge stores the item, marks bit 0x1 and requests a rebind. executeBindings takes and
 * clears the dirty flags under the lock and, when the knowledge bit or the invalidate-all bit
 * (0x2) is set, writes the content, or null when there is no item.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNlgTextBindingImpl extends ItemNlgTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final android.widget.TextView content;

    public ItemNlgTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views, the layout root and the text, so mapBindings fills a two-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ItemNlgTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root field shares its name with the constructor parameter; inside this constructor
        // root refers to the parameter, which is what setRootTag receives.
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.content = (android.widget.TextView) bindings[1];
        this.content.setTag(null);
        setRootTag(root);
        // The first pass sets the text, to null when no knowledge has been given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit remains set after this.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the knowledge variable; other ids return false. A non-Knowledge value fails the
        // cast.
        if (2 == variableId) {
            setKnowledge((com.telnovan.huangmei.mvvm.nlg.Knowledge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setKnowledge(@Nullable com.telnovan.huangmei.mvvm.nlg.Knowledge Knowledge) {
        this.mKnowledge = Knowledge;
        synchronized(this) {
            // Set under the lock so it cannot be cleared by a bind that has already taken its
            // snapshot.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (0 local fields), so nothing is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String knowledgeContent = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so a setter during binding triggers another pass.
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.mvvm.nlg.Knowledge knowledge = mKnowledge;

        // 0x3 joins the knowledge bit and the invalidate-all bit; either one rereads the content.
        if ((dirtyFlags & 0x3L) != 0) {

                if (knowledge != null) {
                    // read knowledge.content
                    knowledgeContent = knowledge.getContent();
                }
        }
        // For example, after setKnowledge(null) the flags are 0x1, so the content view is set to
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, knowledgeContent);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): knowledge
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
