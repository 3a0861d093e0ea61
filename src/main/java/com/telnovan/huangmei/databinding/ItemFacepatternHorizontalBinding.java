/*
 * Declares the image view, the character text and the FacePattern slot for the horizontal
 * face-pattern item, and the Impl subclass binds them.
 */
package com.telnovan.huangmei.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnovan.huangmei.mvvm.fp.FacePattern;

public abstract class ItemFacepatternHorizontalBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView characterText;
    /**
     * Assign this through setPattern, which also sets the dirty bit and requests a rebind; a
     * direct write to the field sets neither.
     */
    public FacePattern mPattern;

    public ItemFacepatternHorizontalBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imageView, TextView characterText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.characterText = characterText;
    }
}
