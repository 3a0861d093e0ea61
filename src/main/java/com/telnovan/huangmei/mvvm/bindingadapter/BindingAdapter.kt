package com.telnovan.huangmei.mvvm.bindingadapter

import android.widget.ImageView

/**
 * Binding adapters that size an image to the height its item computed, in pixels.
 */
object BindingAdapter {

    @JvmStatic
    @androidx.databinding.BindingAdapter("height")
    fun setHeight(view: ImageView, height: Int) {
        // Reassigning layoutParams makes the view lay out again, which setting the height field
        // alone would not do. This needs the params the layout already gave the view.
        view.layoutParams = view.layoutParams.apply { this.height = height }
    }

    @JvmStatic
    @androidx.databinding.BindingAdapter("imageHeight")
    fun setImageHeight(view: ImageView, height: Int) {
        setHeight(view, height)
    }
}
