package com.telnovan.huangmei

import android.app.Activity
import com.telnovan.huangmei.framework.RouteLinkActivity
import com.telnovan.huangmei.utils.BizUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helper: runs the app's own start call from a host screen and starts the screen it opens. */
inline fun <reified T : Activity> startFrom(start: (Activity) -> Unit): T {
    // A plain Activity hosts the start call; the intent it records is then launched.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(host)
    // Idling lets the new screen's posted work run before it is returned.
    return Robolectric.buildActivity(T::class.java, shadowOf(host).nextStartedActivity).setup().get().also { idleMain() }
}

/**
 * Test helper: opens an in-app route (e.g. "/genre/list") as BizUtil.openUrl does, through the route
 * link activity, and starts the screen it opens.
 */
inline fun <reified T : Activity> openRoute(path: String): T {
    // Two hops: openUrl starts the route link activity, and that activity starts the target
    // screen.
    val link = startFrom<RouteLinkActivity> { BizUtil.openUrl(it, path) }
    return Robolectric.buildActivity(T::class.java, shadowOf(link).nextStartedActivity).setup().get().also { idleMain() }
}
