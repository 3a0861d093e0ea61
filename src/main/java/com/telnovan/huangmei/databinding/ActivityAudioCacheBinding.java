/*
 * Holds the toolbar and audio-cache list views of one inflated layout, plus a view model
 * reference. Subclasses fill the views through the constructor and supply setViewModel.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovan.huangmei.mvvm.audiocache.AudioCacheViewModel;

public abstract class ActivityAudioCacheBinding extends ViewDataBinding {
    public final RecyclerView rvAudioCache;
    public final Toolbar toolbar;
    /**
     * Left null by the constructor; setViewModel is the only way to assign it.
     */
    public AudioCacheViewModel mViewModel;
    public ActivityAudioCacheBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvAudioCache, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAudioCache = rvAudioCache;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel( AudioCacheViewModel viewModel);
}
