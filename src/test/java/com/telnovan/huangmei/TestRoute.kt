package com.telnovan.huangmei

import android.app.Activity
import com.telnovan.huangmei.framework.RouteLinkActivity
import com.telnovan.huangmei.utils.BizUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: opens an in-app route (e.g. "/genre/list") from a host screen as BizUtil.openUrl does,
 * through the route link activity, and starts the screen it opens.
 */
inline fun <reified T : Activity> openRoute(path: String): T {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    BizUtil.openUrl(host, path)
    val link = Robolectric.buildActivity(RouteLinkActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    return Robolectric.buildActivity(T::class.java, shadowOf(link).nextStartedActivity).setup().get().also { idleMain() }
}
