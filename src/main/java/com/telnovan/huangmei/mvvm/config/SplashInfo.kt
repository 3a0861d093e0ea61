/*
 * Carries splash settings as a Serializable bean. startTimeStamp and endTimeStamp reparse the time
 * strings through DateTimeUtil on every read, so they follow later changes.
 */
package com.telnovan.huangmei.mvvm.config

import com.telnovan.huangmei.utils.DateTimeUtil
import java.io.Serializable

class SplashInfo: Serializable {
    var imageUrl: String? = null

    var duration: Int = 0
    var startTime: String? = null
    var endTime: String? = null

    // 跳转link
    var splashTargetUrl: String? = null
    var splashTargetParam: String? = null



    val startTimeStamp: Long
        get() = DateTimeUtil.toTimestamp(startTime)
    val endTimeStamp: Long
        get() = DateTimeUtil.toTimestamp(endTime)
}
