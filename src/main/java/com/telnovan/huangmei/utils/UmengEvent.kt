package com.telnovan.huangmei.utils

import android.content.Context
import com.umeng.analytics.MobclickAgent

object UmengEvent {
    // Counts the event in Umeng analytics with one value, e.g. the id of the item it concerns.
    @JvmStatic
    fun recordEvent(context: Context, eventId: String, value: String?) {
        MobclickAgent.onEvent(context, eventId, value ?: "")
    }
}
