/*
 * Binds one Knowledge item to a card with an image, a text body, and an icon, badge and footer
 * whose visibility follows the text. setKnowledge stores the item, marks bit 0x1 and requests a
 * rebind. executeBindings snapshots and clears the dirty flags under the lock, then on the
 * knowledge bit or the invalidate-all bit (0x2) loads the image URL and sets the content text. The
 * icon, badge and footer are shown only when the content has at least one character.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNlgBindingImpl extends ItemNlgBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView badge;

    public ItemNlgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // This layout maps six bound views, so mapBindings fills an array of six slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemNlgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text view (slot 4) and the footer (slot 2) are handed to the base class, which
        // declares them as public fields. The other views are kept in this subclass.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        this.card.setTag(null);
        this.image = (android.widget.ImageView) bindings[1];
        this.image.setTag(null);
        this.icon = (android.widget.ImageView) bindings[3];
        this.icon.setTag(null);
        this.badge = (android.widget.ImageView) bindings[5];
        this.badge.setTag(null);
        // text and footer are tagged-cleared only after super has assigned them.
        this.text.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Forces a first bind so the icon, badge and footer start GONE when there is no knowledge.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The start value of all ones is replaced by the single invalidate-all bit.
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
        // Id 2 is the knowledge variable; every other id returns false. A value of another type
        // fails the cast.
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
            // The knowledge bit is set under the lock that executeBindings uses to clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields registered, no field change is ever handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the lock lets a setter that runs during binding schedule a
            // fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.telnovan.huangmei.mvvm.nlg.Knowledge knowledge = mKnowledge;
        boolean contentNotEmpty = false;
        java.lang.String knowledgeImage = null;
        int knowledgeContentLength = 0;
        java.lang.String knowledgeContent = null;
        int contentVisibility = 0;

        // 0x3 is the knowledge bit plus the invalidate-all bit, so either a new item or a full
        // invalidate recomputes everything.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null knowledge leaves image and content null; a null content counts as length
                // 0.
                if (knowledge != null) {
                    // read knowledge.image
                    knowledgeImage = knowledge.getImage();
                    // read knowledge.content
                    knowledgeContent = knowledge.getContent();
                }

                // read knowledge.content.length()
                knowledgeContentLength = ((knowledgeContent) != null ? (knowledgeContent.length()) : 0);

                // read (knowledge.content.length()) > (0)
                contentNotEmpty = (knowledgeContentLength) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(contentNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read (knowledge.content.length()) > (0) ? View.VISIBLE : View.GONE
                contentVisibility = ((contentNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked cases: content "abc" has length 3, so icon, badge and footer are VISIBLE. Content
        // "" or null has length 0, so all three are GONE. The text is set either way and the image
        // URL is passed even when null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter.loadImageUrl(this.image, knowledgeImage);

            this.icon.setVisibility(contentVisibility);
            this.badge.setVisibility(contentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, knowledgeContent);
            this.footer.setVisibility(contentVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): knowledge
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): (knowledge.content.length()) > (0) is false
        flag 3 (0x8L): (knowledge.content.length()) > (0) is true
    flag mapping end*/
}
