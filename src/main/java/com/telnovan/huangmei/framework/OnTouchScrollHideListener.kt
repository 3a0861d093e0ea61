package com.telnovan.huangmei.framework

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of a scrolling list that reports each vertical finger move to [onScroll]: a
 * positive delta when the finger moves down (the list goes back towards its top), a negative one
 * when it moves up. The touch is not consumed, so the list still scrolls.
 */
class OnTouchScrollHideListener(private val onScroll: (delta: Float) -> Unit) : View.OnTouchListener {
    private var lastY = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.rawY
            MotionEvent.ACTION_MOVE -> {
                val delta = event.rawY - lastY
                lastY = event.rawY
                if (delta != 0f) onScroll(delta)
            }
        }
        return false
    }
}
