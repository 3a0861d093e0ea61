/*
 * Fills one product card from an NTbkItemBean. setBean stores the item and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and both then request a rebind. executeBindings later swaps the bits
 * out under the object lock and, when either is set, reads the bean and writes four text views,
 * the picture and the visibility of a LinearLayout. Each method reads or writes the shared dirty
 * word only inside synchronized(this). A null bean leaves the gathered values null or false, and
 * those are still written into the views.
 */
package com.telnovan.huangmei.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telnovan.huangmei.entity.NTbkItemBean;
import com.telnovan.huangmei.mvvm.bindingadapter.ImageBindingAdapter;

public class ItemTaobaokeBindingImpl extends ItemTaobaokeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // pending rebind flags
    public long mDirtyFlags = -1L;
    /**
     * Views at slots 0, 3, 4 and 5 of the bindings array; the parent holds the views from slots 1,
     * 2 and 6.
     */
    public final androidx.cardview.widget.CardView mboundView0;
    public final android.widget.TextView mboundView3;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;

    public ItemTaobaokeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array, indices 0 to 6, from the root; with both static tables
        // null the views are located by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemTaobaokeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the ImageView at slot 1, the LinearLayout at slot 6 and the TextView
        // at slot 2. The 0 means no observed local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Each view's tag is cleared once mapBindings has used it to locate that view.
        this.picImage.setTag(null);
        this.layout.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.contentText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Comes last, after every view field is assigned, because the rebind it schedules writes
        // into those views.
        invalidateAll();
    }

    // Marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "rebind everything" bit; executeBindings() tests 0x3 so either this bit or the bean
                // bit triggers a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending
    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, so this stays true from construction until executeBindings zeroes
        // the word.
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
        // 2 is the same id setBean passes to notifyPropertyChanged; any other id returns false and
        // leaves the bean untouched.
        if (2 == variableId) {
            // A non-null value that is not an NTbkItemBean throws ClassCastException here; null
            // passes the cast and is stored.
            setBean((NTbkItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(NTbkItemBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // ORed in rather than assigned, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Pushes the bound item into the views
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setBean arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one item.
        com.telnovan.huangmei.entity.NTbkItemBean bean = mBean;
        java.lang.String beanGetSoldCount       = null;
        java.lang.String beanProvcity           = null;
        boolean          beanIsOfficial         = false;
        java.lang.String javaLangStringBean     = null;
        java.lang.String beanTitle              = null;
        java.lang.String beanPict_url           = null;
        java.lang.String beanZk_final_price     = null;
        java.lang.String javaLangStringBeanBeanProvcity         = null;
        java.lang.String javaLangStringBeanZk_final_price       = null;
        int beanIsOfficialViewVISIBLEViewGONE   = 0;
        // Mask 0x3 covers both bits: after invalidateAll the flags are 0x2, 0x2 & 0x3 = 0x2,
        // nonzero, so the values are gathered.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                beanGetSoldCount = bean.getSoldCount();
                beanProvcity = bean.getProvcity();
                beanIsOfficial = bean.isOfficial();
                javaLangStringBean = bean.getNick();
                beanTitle = bean.getTitle();
                beanPict_url = bean.getPict_url();
                beanZk_final_price = bean.getZk_final_price();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanIsOfficial) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Nick "Shop" and provcity "Hangzhou" give "Shop(Hangzhou)"; a null part is written as
            // the text null by string concatenation.
            javaLangStringBeanBeanProvcity = javaLangStringBean + "(" + beanProvcity + ")";
            // Prefixes the yen sign, so "19.9" becomes "¥19.9".
            javaLangStringBeanZk_final_price = "\u00a5" + beanZk_final_price;
            // Official items show the LinearLayout; any other item sets it GONE so it takes no
            // space.
            beanIsOfficialViewVISIBLEViewGONE = (beanIsOfficial) ? View.VISIBLE : View.GONE;
        }
        // Same mask as the gathering step, so views are written exactly when values were read;
        // with no bit set they keep their current content.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, javaLangStringBeanBeanProvcity);
            this.layout.setVisibility(beanIsOfficialViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringBeanZk_final_price);
            TextViewBindingAdapter.setText(this.mboundView5, beanGetSoldCount);
            TextViewBindingAdapter.setText(this.contentText, beanTitle);
            ImageBindingAdapter.loadImageUrl(this.picImage, beanPict_url);
        }
    }
}
