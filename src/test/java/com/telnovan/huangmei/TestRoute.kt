package com.telnovan.huangmei

import android.app.Activity
import android.net.Uri
import com.telnovan.huangmei.framework.RoutePageOpener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test helper: opens an in-app route (e.g. "/genre/list") from a host screen and starts the screen it opens. */
inline fun <reified T : Activity> openRoute(path: String): T {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    RoutePageOpener.open(host, Uri.parse("arouter://app.opera.example$path"))
    return Robolectric.buildActivity(T::class.java, shadowOf(host).nextStartedActivity).setup().get().also { idleMain() }
}
