package com.telnovan.huangmei.utils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telnovan.huangmei.R

/**
 * Look of the pull-to-refresh layouts: the app's colours and where the spinner starts and ends,
 * in pixels from the top.
 */
object DesignUtil {

    @JvmStatic
    fun setRefreshOffset(layout: SwipeRefreshLayout, start: Int, end: Int) {
        // The false argument means the spinner is not scaled. start and end are its top offsets in
        // pixels.
        layout.setProgressViewOffset(false, start, end)
    }

    @JvmStatic
    fun setRefreshStyle(layout: SwipeRefreshLayout, start: Int, end: Int) {
        suppressLayout(layout)
        setRefreshOffset(layout, start, end)
    }

    @JvmStatic
    fun setupRefreshLayout(layout: SwipeRefreshLayout, start: Int, end: Int) = setRefreshStyle(layout, start, end)

    // Colours only; the caller places the spinner itself.
    @JvmStatic
    fun suppressLayout(layout: SwipeRefreshLayout) {
        layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent)
    }
}

/**
 * A top-level form for Kotlin callers.
 */
fun setRefreshOffset(layout: SwipeRefreshLayout, start: Int, end: Int) = DesignUtil.setRefreshOffset(layout, start, end)
