/*
 * Posts EventBusUtil.ControlBottomBar(0) when the list scrolls toward its end (dy > 0) and
 * ControlBottomBar(1) when it scrolls back toward its start.
 */
package com.telnovan.huangmei.mvvm.home

import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.entity.EventBusUtil
import org.greenrobot.eventbus.EventBus

class BottomBarScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A callback with dy == 0, such as a purely horizontal scroll, posts nothing.
        if (dy > 0) {
            EventBus.getDefault()
                .post(EventBusUtil.ControlBottomBar(0))
        } else if (dy < 0) {
            EventBus.getDefault()
                .post(EventBusUtil.ControlBottomBar(1))
        }

    }
}
