/*
 * Binds one FacePattern to a horizontal item with an image, a character text and a play name shown
 * as 《name》, where the play name is hidden when it is empty. setPattern sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings clears both under the lock and, when either is set,
 * reads the pattern and rewrites the image, the character text and both the text and the
 * visibility of the name.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;
import com.telnovan.huangmei.mvvm.fp.FacePattern;

public class ItemFacepatternHorizontalBindingImpl extends ItemFacepatternHorizontalBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final CircularRevealFrameLayout rootLayout;
    public final TextView nameText;
    /**
     * Bit 0x1 means the pattern changed and 0x2 a full refresh, and the starting value -1 is
     * replaced by 0x2 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ItemFacepatternHorizontalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 views are mapped: index 0 is the root, 1 the image, 2 the character text and 3 the
        // name text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemFacepatternHorizontalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (CircularRevealFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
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
        // Only variable id 2, the pattern, is accepted, and any other id returns false.
        if (2 == variableId) {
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
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FacePattern pattern = mPattern;
        String patternImage = null;
        int patternPlayNameIsEmptyViewINVISIBLEViewVISIBLE = 0;
        String playNamePrefixed = null;
        boolean patternPlayNameEmpty = false;
        String patternCharacter = null;
        String patternPlayName = null;
        int patternPlayNameLength = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null pattern leaves all strings null, so the name length is 0 and the name is
                // hidden.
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
                // A null or empty play name both give length 0. For null the text is still set, to
                // 《null》, but it stays invisible.
                if (patternPlayName != null) {
                    // read pattern.playName.length()
                    patternPlayNameLength = patternPlayName.length();
                }


                // read (pattern.playName.length()) == (0)
                patternPlayNameEmpty = (patternPlayNameLength) == (0);


                if((dirtyFlags & 0x3L) != 0) {
                    if(patternPlayNameEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read (pattern.playName.length() == 0) ? (View.INVISIBLE) : (View.VISIBLE)
                patternPlayNameIsEmptyViewINVISIBLEViewVISIBLE = ((patternPlayNameEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageBindingAdapter.loadImageUrl(this.imageView, patternImage);
            // Visibility and text are set on every pass, so a pattern whose play name later
            // becomes non-empty shows the name again.
            this.nameText.setVisibility(patternPlayNameIsEmptyViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.nameText, (playNamePrefixed) + ("》"));
            TextViewBindingAdapter.setText(this.characterText, patternCharacter);
        }
    }
}
