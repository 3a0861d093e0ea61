/*
 * Binds an opera score onto a row with a cover image and one caption built from the score's title
 * and play name. setScore stores the score, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits under the lock and reads
 * title, play name and cover once. It then joins the caption, loads the cover and sets the caption
 * text.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.R;

public class ItemMusicScoreBindingImpl extends ItemMusicScoreBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The card is located by its id and placed in slot 3, after the three tag-located views in
        // slots 0 to 2. The constructor hands slot 3 to the base class as cardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
    }
    // views
    public final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView mboundView1;
    public final android.widget.TextView mboundView2;

    public ItemMusicScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are four slots in all: three found by tag and the card found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemMusicScoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 so that the first pass binds cover and
        // caption.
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
            // Only id 2 is accepted. Other ids return false and leave mScore unchanged.
            setScore((com.telnovan.huangmei.entity.OperaScore) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScore(com.telnovan.huangmei.entity.OperaScore Score) {
        this.mScore = Score;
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
            // Snapshot and clear happen in one lock, so a setScore made during binding triggers
            // another pass.
            mDirtyFlags = 0;
        }
        java.lang.String scoreCoverImage = null;
        java.lang.String titlePlayNameTitle = null;
        com.telnovan.huangmei.entity.OperaScore score = mScore;
        java.lang.String scorePlayName = null;
        java.lang.String scoreTitle = null;
        java.lang.String titlePlayName = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null score leaves title, play name and cover null, and the cover adapter then
                // receives null.
                if (score != null) {
                    // read score.playName
                    scorePlayName = score.getPlayName();
                    // read score.title
                    scoreTitle = score.getTitle();
                    // read score.coverImage
                    scoreCoverImage = score.getCoverImage();
                }


                // read (score.title) + ("《")
                titlePlayName = (scoreTitle) + ("《");
                // read ((score.title) + ("《")) + (score.playName)
                titlePlayNameTitle = (titlePlayName) + (scorePlayName);
                // read (((score.title) + ("《")) + (score.playName)) + ("》")
                titlePlayNameTitle = (titlePlayNameTitle) + ("》");
        }
        // Example: title "X" and play name "Y" give the caption X《Y》. String concatenation writes
        // a null title or play name as the text null.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.mboundView1, scoreCoverImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titlePlayNameTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): score
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
