/*
 * Glide target that passes each loaded Bitmap to callback, and passes null when the load is
 * cleared.
 */
package com.telnovan.huangmei.framework

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telnovan.huangmei.utils.SimpleCallBack

class DownloadImageTarget : CustomTarget<Bitmap>() {

    /**
     * Must be assigned before Glide delivers a result, or the first callback call throws.
     */
    lateinit var callback: SimpleCallBack

    override fun onLoadCleared(placeholder: Drawable?) {
        callback.onResult(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.onResult(resource)
    }

}
