/*
 * Covers the troupe list in two tests. The first checks the live troupes in ascending sortNum. The
 * second points the weather service at a stub server and opens the list so that it starts
 * WeatherService, then runs that service by hand. It waits for the stored troupe to gain weather.
 * It then walks from the list to the troupe page and its city to see that weather in a toast.
 */
package com.telnovan.huangmei.mvvm.organization

import android.app.Activity
import android.os.Looper
import com.telnovan.huangmei.save
import com.telnovan.huangmei.stored
import com.telnovan.huangmei.waitFor
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The troupe list: the live troupes from the store, in their sort order. */
@RunWith(RobolectricTestRunner::class)
class OrgsActivityTest {

    private fun save(name: String, sortNum: Int, deleted: Boolean) = save(Organization().apply {
        this.name = name
        city = "安庆"
        setValue("sortNum", sortNum)
        setValue("isDeleted", deleted)
    })

    @Test
    fun listsTheLiveTroupesInSortOrder() {
        save("安庆市黄梅戏艺术剧院", 2, false)
        save("已撤销的剧团", 0, true)
        save("安徽省黄梅戏剧院", 1, false)

        // The adapter is read right after start with no idle step, so the data must already be
        // there.
        val activity = startFrom<OrgsActivity> { OrgsActivity.start(it) }

        val names = activity.adapter.data.map { (it as Organization).name }
        assertEquals(listOf("安徽省黄梅戏剧院", "安庆市黄梅戏艺术剧院"), names)
    }

    @Test
    fun refreshesEachTroupesWeatherFromTheWeatherService() {
        val server = server.StubApiServer.start(0, "stubs/server/api-data.json")
        System.setProperty("api.weather.base", "http://127.0.0.1:${server.address.port}/")
        try {
            // Stored in traditional script, as lookups (ShowActivity.loadOrgInfo) query it.
            save(Organization().apply {
                name = "安慶市黃梅戲藝術劇院"
                name2 = "市黃劇"
                city = "安慶"
                cityCode = "CN101220601"
            })

            // A plain host activity starts the list so that its intent can be taken from the
            // host's shadow.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            OrgsActivity.start(host)
            val activity = Robolectric.buildActivity(OrgsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            val service = shadowOf(activity).nextStartedService
            // Robolectric does not run a started service on its own; building it from the captured
            // intent and calling handleIntent runs it within the test.
            Robolectric.buildIntentService(WeatherService::class.java, service).create().handleIntent()

            var saved: Organization? = null
            // Polls the store until the first troupe has weatherInfo, keeping the last object read
            // in saved.
            waitFor { stored<Organization>().firstOrNull().also { saved = it }?.weatherInfo != null }
            assertEquals("27", saved!!.weatherInfo!!.tmp)
            assertEquals("晴", saved!!.weatherInfo!!.cond_txt)
            // The weather save leaves the stored name and city as they were.
            assertEquals("安慶市黃梅戲藝術劇院", saved!!.name)
            assertEquals("安慶", saved!!.city)

            // Back on the troupe list, tapping the troupe and then its city shows the saved weather.
            OrgsActivity.start(host)
            val list = Robolectric.buildActivity(OrgsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            list.recyclerView.getChildAt(0).performClick()
            val page = Robolectric.buildActivity(OrganizationActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            // The name was saved in traditional script but is expected here in simplified form;
            // the city in the toast below is likewise expected in simplified form.
            assertEquals("市黄剧", page.name2View.text.toString())
            page.cityView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("安庆 晴 27℃", ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop(0)
        }
    }
}
