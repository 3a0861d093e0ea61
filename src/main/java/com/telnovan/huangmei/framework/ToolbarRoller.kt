/*
 * Moves or fades a toolbar in response to a RecyclerView. Either bindScrollListener or
 * bindFadeOnScroll must run first, since both fill the lateinit toolbar and recyclerView fields.
 * All the slide helpers use animateToolbarTo, which animates translationY over 200 ms. The shown
 * and hidden checks compare translationY for exact equality, so a toolbar that is still
 * mid-animation counts as neither.
 */
package com.telnovan.huangmei.framework

import android.animation.ValueAnimator
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.nineoldandroids.view.ViewHelper
import com.telnovan.huangmei.entity.EventBusUtil

import org.greenrobot.eventbus.EventBus

class ToolbarRoller {
    /**
     * Accumulates every dy seen by bindFadeOnScroll and is never reset, so it tracks total scroll
     * since binding.
     */
    var scrollOffset: Float = 0.toFloat()
    lateinit var toolbar: View
    lateinit var recyclerView: RecyclerView

    private fun slideDownToolbar() {
        val i = toolbar!!.height.toFloat()
        val view = toolbar!!
        animateToolbarTo(i, view)

    }

    fun slideUpToolbar() {
        val i = (-toolbar!!.height).toFloat()
        val view = toolbar!!
        animateToolbarTo(i, view)

    }

    /**
     * Starts from the current translation, so an animation launched mid-slide continues from where
     * the view is; an equal target returns early without starting an animator.
     */
    fun animateToolbarTo(offset: Float, view: View) {
        if (ViewHelper.getTranslationY(view) == offset) {
            //already at the target point.
            return
        }
        val anim = ValueAnimator.ofFloat(ViewHelper.getTranslationY(view), offset)
                .setDuration(200)
        anim.addUpdateListener { animation ->
            val animatedOffset = animation.animatedValue as Float
            ViewHelper.setTranslationY(view, animatedOffset)
        }
        anim.start()
    }

    fun attach(toolbar: View, recyclerView: RecyclerView, fullscreen: Boolean = false) {
        bindScrollListener(toolbar, recyclerView, fullscreen)
    }

    fun bindScrollListener(toolbar: View, recyclerView: RecyclerView, fullscreen: Boolean = false, doControl: Boolean = true) {
        this.toolbar = toolbar
        this.recyclerView = recyclerView
        // With doControl, a positive delta brings a fully hidden toolbar back to 0 and a negative
        // one slides a shown toolbar up by its height. In fullscreen mode it also posts
        // ControlBottomBar(1) or (0) on the default EventBus.
        this.recyclerView.setOnTouchListener(OnTouchScrollHideListener { delta ->
        if (doControl) {
        if (delta > 0) {
            if (isToolbarHidden()) {

                resetToolbarPosition()
                if (fullscreen) EventBus.getDefault().post(EventBusUtil.ControlBottomBar(1))
            }
        } else if (delta < 0) {
            if (isToolbarShown) {
                slideUpToolbar()
                if (fullscreen) EventBus.getDefault().post(EventBusUtil.ControlBottomBar(0))
            }
        }
        } else {
            // Without doControl the toolbar moves downward instead: a negative delta slides it to
            // +height, and a positive delta restores it only when it sits exactly at +height.
            if (delta > 0) {
                if (ViewHelper.getTranslationY(toolbar) == toolbar.height.toFloat()) {
                    resetToolbar()
                }
            } else if (delta < 0) {
                if (isToolbarShown) {
                    slideDownToolbar()
                }
            }
        }
        })
    }

    fun bindFadeOnScroll(toolbar: View, recyclerView: RecyclerView) {
        toolbar.alpha = 0f
        this.toolbar = toolbar
        this.recyclerView = recyclerView
        this.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Alpha is the scrolled distance over the toolbar's bottom edge, e.g. bottom 200
                // and offset 50 give 0.25. Past the bottom it stays at 1. A zero bottom skips the
                // division, and a negative offset can give negative alpha.
                scrollOffset += dy
                val height = toolbar.bottom
                if(scrollOffset <= height) {
                    if(height > 0) {
                        toolbar.alpha = scrollOffset / height
                    }
                }else {
                    toolbar.alpha = 1f
                }
            }
        })
    }

    fun resetToolbar() {
        animateToolbarTo(0f, toolbar)
    }

    private fun resetToolbarPosition() {
        animateToolbarTo(0f, toolbar)
    }

    fun isToolbarHidden(): Boolean {
        // True only at exactly minus the height, which is where slideUpToolbar ends.
        return ViewHelper.getTranslationY(toolbar) == (-toolbar!!.height).toFloat()
    }

    val isToolbarShown: Boolean
        get() = ViewHelper.getTranslationY(toolbar) == 0f
}
