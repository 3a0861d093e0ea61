/*
 * Renders one FaceMergeTag as a single text view whose text, background drawable and text color
 * follow the tag. setFaceTag stores the tag under bit 0x1 and invalidateAll uses 0x2.
 * executeBindings consumes both bits under the object lock before restyling the view. The checked
 * state chooses between two drawables and two colors, so a toggled tag shows only after another
 * setFaceTag or invalidateAll call.
 */
package com.telnovan.huangmei.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.telnovan.huangmei.R;
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeTag;

public class ItemFaceMergeModelTagBindingImpl extends ItemFaceMergeModelTagBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final TextView tagText;
    /**
     * Bit 0x1 means the tag changed and 0x2 a full refresh, and the constructor's invalidateAll
     * replaces the starting value -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemFaceMergeModelTagBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only one view is mapped, and index 0 is the root text view itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ItemFaceMergeModelTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.tagText = (TextView) bindings[0];
        this.tagText.setTag(null);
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
        if (2 == variableId) {
            // Variable id 2 goes to setFaceTag, which writes mTag, and any other id returns false.
            setFaceTag((FaceMergeTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFaceTag(FaceMergeTag Tag) {
        this.mTag = Tag;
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
            // The bits are copied and cleared inside the lock, so a setFaceTag call that arrives
            // during the pass leaves its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FaceMergeTag tag = mTag;
        String tagText1 = null;
        Drawable tagBackground = null;
        boolean tagChecked1 = false;
        int tagTextColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null tag reads as unchecked with null text, which gives the normal background
                // and white text.
                if (tag != null) {
                    // read tag.isChecked()
                    tagChecked1 = tag.isChecked();
                    // read tag.getText()
                    tagText1 = tag.getText();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(tagChecked1) {
                            dirtyFlags |= 0x28L;
                    }
                    else {
                            dirtyFlags |= 0x14L;
                    }
                }


                // read AppCompatResources.getDrawable(tagText.getContext(), tag.isChecked() ? R.drawable.artist_tag_checked_bg : R.drawable.artist_tag_normal_bg)
                tagBackground = AppCompatResources.getDrawable(this.tagText.getContext(), tagChecked1 ? R.drawable.artist_tag_checked_bg : R.drawable.artist_tag_normal_bg);
                // read getColorFromResource(tagText, tag.isChecked() ? R.color.colorAccent : R.color.white)
                tagTextColor = ViewDataBinding.getColorFromResource(this.tagText, tagChecked1 ? R.color.colorAccent : R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Background, text and color are always applied together, so the three always match
            // the current tag.
            ViewBindingAdapter.setBackground(this.tagText, tagBackground);
            TextViewBindingAdapter.setText(this.tagText, tagText1);
            this.tagText.setTextColor(tagTextColor);
        }
    }
}
