/*
 * Abstract base for the cached-audio item binding; it adds no views, only the current AudioCache,
 * which the subclass's setAudioCache assigns.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.audiocache.AudioCache;

public abstract class ItemAudioCachedBinding extends ViewDataBinding {
    public AudioCache audioCache;

    public ItemAudioCachedBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
