/*
 * Shows an AudioCache as two lines of text in a RelativeLayout: its name in the first text view
 * and its info in the second. setAudioCache and invalidateAll set dirty bits and request a rebind.
 * executeBindings clears the bits under the lock and writes both strings when either bit was set.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ItemAudioCachedBindingImpl extends ItemAudioCachedBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;

    public ItemAudioCachedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three tagged slots: 0 layout, 1 first text, 2 second text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemAudioCachedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No views go to the base class, so this class holds all three.
        super(bindingComponent, root, 0
        );
        this.mDirtyFlags = -1;
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (android.widget.TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (android.widget.TextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so bit 0x2 alone marks a full rebind.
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
        // Only variable id 2 is handled; other ids return false.
        if (2 == variableId) {
            setAudioCache((com.telnovan.huangmei.mvvm.audiocache.AudioCache) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAudioCache(com.telnovan.huangmei.mvvm.audiocache.AudioCache AudioCache) {
        this.audioCache = AudioCache;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property callbacks on this binding of id 2 before the rebind is requested.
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
            mDirtyFlags = 0;
        }
        java.lang.String audioCacheInfo = null;
        com.telnovan.huangmei.mvvm.audiocache.AudioCache audioCache = this.audioCache;
        java.lang.String androidXDatabindingViewAdaptersTextViewAndroidTextInfo = null;
        java.lang.String audioCacheName = null;

        // Either the audioCache bit 0x1 or the invalidate bit 0x2 passes mask 0x3; flags 0 skip
        // all reads and writes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null AudioCache both name and info stay null and are still passed to the
                // text adapter.
                if (audioCache != null) {
                    // read audioCache.info
                    audioCacheInfo = audioCache.getInfo();
                    // read audioCache.name
                    audioCacheName = audioCache.getName();
                }

                androidXDatabindingViewAdaptersTextViewAndroidTextInfo = audioCacheInfo;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The name is passed directly, while the info goes through its own local copy; both
            // reach the text adapter the same way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, audioCacheName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, androidXDatabindingViewAdaptersTextViewAndroidTextInfo);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): audioCache
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
