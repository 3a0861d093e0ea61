/*
 * Binds one FacePattern to an item with an image, a character text and a play name wrapped in 《 》
 * brackets. setPattern sets bit 0x1 and invalidateAll sets 0x2. executeBindings takes both bits
 * under the lock and, when either is set, reads the pattern's getters and rewrites all three
 * views.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.fp.FacePattern;

public class ItemFacepatternBindingImpl extends ItemFacepatternBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final RelativeLayout rootLayout;
    public final TextView playNameText;
    public long mDirtyFlags = -1L;

    public ItemFacepatternBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 views are mapped: index 0 is the root, 1 the image, 2 the character text and 3 the
        // play-name text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemFacepatternBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playNameText = (TextView) bindings[3];
        this.playNameText.setTag(null);
        this.characterText.setTag(null);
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
            // Only variable id 2, the pattern, is accepted, and any other id returns false.
            setPattern((FacePattern) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPattern(FacePattern Pattern) {
        this.mPattern = Pattern;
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
            // The bits are copied and cleared under the lock, so a setPattern call made during the
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FacePattern pattern = mPattern;
        String patternImage = null;
        String patternCharacter = null;
        String playNamePrefixed = null;
        String patternPlayName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null pattern leaves all three strings null.
                if (pattern != null) {
                    // read pattern.character
                    patternCharacter = pattern.getCharacter();
                    // read pattern.playName
                    patternPlayName = pattern.getPlayName();
                    // read pattern.image
                    patternImage = pattern.getImage();
                }


                // read ("《") + (pattern.playName)
                playNamePrefixed = ("《") + (patternPlayName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image string is handed to loadImageUrl unchanged, null included.
            ImageBindingAdapter.loadImageUrl(this.imageView, patternImage);
            TextViewBindingAdapter.setText(this.playNameText, (playNamePrefixed) + ("》"));
            TextViewBindingAdapter.setText(this.characterText, patternCharacter);
        }
    }
}
