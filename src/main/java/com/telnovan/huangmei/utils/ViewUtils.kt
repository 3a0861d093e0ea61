/*
 * Extension helpers for Android views: a delayed fade that ends with the view gone, incrementing a
 * numeric TextView, screen width in pixels, showing or hiding a group by its text, and trimmed
 * EditText content.
 */
package com.telnovan.huangmei.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.EditText
import android.widget.TextView

/**
 * Waits 1000 ms, then fades alpha from 1 to 0 over 1000 ms with an accelerating curve. The view is
 * hidden about 2 s after the call.
 */
fun View.fadeOutAndHide() {
    val alphaAnim = AlphaAnimation(1f, 0f).apply {
        interpolator = AccelerateInterpolator()
        startOffset = 1000
        duration = 1000
    }

    AnimationSet(false).apply {
        addAnimation(alphaAnim)
        alphaAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) = Unit

            override fun onAnimationEnd(p0: Animation?) {
                // Without fillAfter the faded alpha does not persist, so GONE is what keeps the
                // view hidden after the animation.
                this@fadeOutAndHide.visibility = View.GONE
            }

            override fun onAnimationRepeat(p0: Animation?) = Unit
        })
        startAnimation(this)
    }
}

/**
 * Text that is not an integer, such as "" or "1.5", is left unchanged. "9" becomes "10", and
 * "2147483647" wraps to "-2147483648".
 */
fun TextView.incrementTextNumber() {
    try {
        val value = this.text.toString().toInt()
        this.text = (value + 1).toString()
    } catch (e: NumberFormatException) {
    }
}

fun Context.getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * With no view given, only direct children are searched, and the first TextView is used. A blank
 * string hides the group and leaves the text untouched. If no TextView is found, the group is
 * still shown but no text is set.
 */
fun ViewGroup.setGroupText(string: String, view: TextView? = null) {
    var targetView = view
    if (targetView == null) {
        for (index in 0 until childCount) {
            if (getChildAt(index) is TextView) {
                targetView = getChildAt(index) as TextView?
                break
            }
        }
    }
    if (string.isBlank()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        targetView?.text = string
    }
}

fun EditText.getTrimmedText(): String {
    return text.toString().trim()
}
