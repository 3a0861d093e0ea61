package com.telnovan.huangmei.mvvm.show

import android.view.View
import android.widget.TextView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.openRoute
import com.telnovan.huangmei.save
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** A show's page (route /show/show): its ticket button opens the ticket information. */
@RunWith(RobolectricTestRunner::class)
class ShowActivityTest {

    @Test
    fun ticketTextThatNoAppCanOpenIsReportedAndThePageStays() {
        // The ticket information is only ever written by the server; the test stores it the same way.
        val show = HmShow().apply { title = "天仙配"; ReflectionHelpers.setField(this, "ticketInfo", "剧院售票处现场购票") }
            .also { save(it) }
        // The route carries the saved objectId, so the show must be saved before the page opens.
        val page = openRoute<ShowActivity>("/show/show?id=${show.objectId}")
        assertEquals("天仙配", page.findViewById<TextView>(R.id.tv_show_title).text.toString())

        // As on a device, an intent that no activity takes throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // With no activity able to take the ticket intent, the click makes the start throw.
        page.findViewById<View>(R.id.btn_ticket).performClick()
        idleMain()

        // The failure is reported with the failed toast and the page stays open instead of
        // crashing or closing.
        assertFalse(page.isFinishing)
        assertEquals(page.getString(R.string.failed), ShadowToast.getTextOfLatestToast())
    }
}
