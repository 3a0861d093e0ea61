/*
 * Loads images into ImageViews through Glide. Each ImageView helper funnels into
 * loadImageWithListener. It returns early when the view's Activity is finishing or destroyed, and
 * it always sets a placeholder. Without a listener it loads straight into the view. With one, it
 * decodes a Bitmap and forwards it to the listener instead. getImageBitMap works apart from the
 * views: it blocks on a submitted request on the IO dispatcher and returns the Bitmap to the
 * calling coroutine.
 */
package com.telnovan.huangmei.framework

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telnovan.huangmei.R
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun ImageView.loadImage(url: String?) = loadImageWithListener(url)


fun ImageView.loadImageWithPlaceholder(url: String?, placeholderRes: Int, fallbackRes: Int) =
        loadImageWithListener(url, placeholderRes, fallbackRes)


fun ImageView.loadImageWithListener(url: String? = "", placeholderRes: Int = 0,
                                  fallbackRes: Int = 0, listener: LoadImageListener? = null) {
    // Don't do anything if caller is dead
    val context = this.context ?: return
    // Loading into a view whose Activity is finishing or destroyed makes Glide fail, so such
    // requests are dropped silently.
    if (context is Activity) {
        // If the activity is destroyed, then we can't load any image into the view
        if (context.isDestroyed || context.isFinishing) return
    }

    if (listener == null) {
        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions().placeholder(if (placeholderRes == 0) {
                    R.drawable.ic_default
                } else {
                    placeholderRes
                }))
                .load(if (url == null || (url.isBlank() && fallbackRes > 0)) fallbackRes else url)
                .thumbnail(0.1f)
                .into(this)!!
    } else {
        Glide.with(this)
                .applyDefaultRequestOptions(RequestOptions().placeholder(if (placeholderRes == 0) {
                    R.drawable.ic_default
                } else {
                    placeholderRes
                }))
                .asBitmap()
                .load(if (url == null || (url.isBlank() && fallbackRes > 0)) fallbackRes else url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        listener.onResourceReady(resource)
                    }

                    override fun onLoadCleared(drawable: Drawable?) {
                        listener.onLoadCleared(drawable)
                    }
                })!!
    }
}


@Throws(InterruptedException::class, ExecutionException::class)
suspend fun getImageBitMap(context: Context, url: String): Bitmap = withContext(Dispatchers.IO) {
    // get() blocks until the load finishes or throws, which is why it runs on the IO dispatcher.
    Glide.with(context)
            .asBitmap()
            .load(url)
            .submit()
            .get()
}

/**
 * Loads the url with the default placeholder; without a url the drawable resId is shown.
 */
fun ImageView.loadImageWithDefaults(url: String? = null, resId: Int = 0) =
        loadImageWithListener(url, fallbackRes = resId)

/**
 * Plain-function forms that take the view as an argument instead of being called on it.
 */
fun loadImageWithDefaults(view: ImageView, url: String?) = view.loadImageWithDefaults(url)

fun loadImageWithListener(view: ImageView, url: String?) = view.loadImageWithListener(url)
