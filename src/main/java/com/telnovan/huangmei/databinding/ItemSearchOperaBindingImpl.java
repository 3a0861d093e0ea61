/*
 * Binds an Opera entity onto a search result card. setOpera or setVariable stores the item, ORs 1
 * into the dirty mask and requests a rebind, and invalidateAll sets the mask to 2. executeBindings
 * takes and clears the mask under the instance lock, then reads title, artist, display play name,
 * avatar and type and writes them to the views. The type decides visibility: -1 shows the tag
 * image and hides the play name and artist views, and any other value does the reverse.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

import net.wujingchao.android.view.SimpleTagImageView;

public class ItemSearchOperaBindingImpl extends ItemSearchOperaBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Play name text view from slot 5 of the mapped array; the base class does not hold it.
     */
    public final TextView playNameView;
    // dirty flags of the pending bindings
    public long mPendingBindings = -1L;

    public ItemSearchOperaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: card, cover, tag image, title, artist and play name, indexed as cast in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemSearchOperaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (SimpleTagImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.cardView.setTag(null);
        this.coverView.setTag(null);
        this.playNameView = (TextView) bindings[5];
        this.playNameView.setTag(null);
        this.tagImageView.setTag(null);
        this.artistView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Full invalidation so the first rebind runs even before any opera is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment may drop the 1 bit, but both bits lead to the same full bind, so no
                // update is lost.
                mPendingBindings = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mPendingBindings != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            setOpera((Opera) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOpera(Opera Opera) {
        this.opera = Opera;
        synchronized(this) {
            // Example: the mask of 2 left by construction becomes 3 here, and executeBindings then
            // finds 3 & 3 non-zero.
            mPendingBindings |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so nothing is observed and no change is reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock lets a setOpera that lands during the
            // bind queue its own rebind.
            dirtyFlags = mPendingBindings;
            mPendingBindings = 0;
        }
        String operaTitle = null;
        String operaAvatar = null;
        String operaDisplayPlayName = null;
        String operaArtist = null;
        boolean operaTypeTop = false;
        boolean operaTypeNotTop = false;
        int tagVisibility = 0;
        int infoVisibility = 0;

        Opera opera = this.opera;
        // Stays 0 when the opera is null, which counts as not -1: the tag is hidden and the play
        // name and artist views are shown with null texts.
        int operaType = 0;

        if ((dirtyFlags & 3L) != 0) {



                if (opera != null) {
                    // read opera.title
                    operaTitle = opera.title;
                    // read opera.artist
                    operaArtist = opera.artist;
                    // read opera.getDisplayPlayName()
                    operaDisplayPlayName = opera.getDisplayPlayName();
                    // read opera.avatar
                    operaAvatar = opera.avatar;
                    // read opera.type
                    operaType = opera.type;
                }


                // type -1 shows the tag instead of the play name and the artist
                operaTypeTop = operaType == -1;
                // The two booleans are always opposites, so the tag is visible exactly when the
                // info views are not.
                operaTypeNotTop = operaType != -1;
            if((dirtyFlags & 3L) != 0) {
                if(operaTypeTop) {
                        dirtyFlags |= 8L;
                }
                else {
                        dirtyFlags |= 4L;
                }
            }
            if((dirtyFlags & 3L) != 0) {
                if(operaTypeNotTop) {
                        dirtyFlags |= 32L;
                }
                else {
                        dirtyFlags |= 16L;
                }
            }


                // Example: type -1 gives the tag VISIBLE and the info views GONE; type 0 or 3
                // gives the tag GONE and the info views VISIBLE.
                tagVisibility = operaTypeTop ? View.VISIBLE : View.GONE;
                infoVisibility = operaTypeNotTop ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0) {
            // The avatar is loaded into the cover whatever the type.
            ImageBindingAdapter.loadImageUrl(this.coverView, operaAvatar);
            // The play name and artist share one visibility value, so they appear and disappear
            // together.
            this.playNameView.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(this.playNameView, operaDisplayPlayName);
            this.tagImageView.setVisibility(tagVisibility);
            this.artistView.setVisibility(infoVisibility);
            TextViewBindingAdapter.setText(this.artistView, operaArtist);
            TextViewBindingAdapter.setText(this.titleView, operaTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): opera
        flag 1 (0x2L): null
        flag 2 (0x4L): opera.type != -1 (tag hidden)
        flag 3 (0x8L): opera.type == -1 (tag shown)
        flag 4 (0x10L): opera.type == -1 (play name and artist hidden)
        flag 5 (0x20L): opera.type != -1 (play name and artist shown)
    flag mapping end*/
}
