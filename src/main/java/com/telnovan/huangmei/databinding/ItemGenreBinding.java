/*
 * Base holder for a genre row binding: it keeps the Genre variable in mGenre for the concrete
 * binding to read and forwards construction to ViewDataBinding.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.genre.Genre;

public abstract class ItemGenreBinding extends ViewDataBinding {
    // variables
    public Genre mGenre;

    public ItemGenreBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
}
