/*
 * Seeds shows at day offsets from now, plus two pictures, and opens the show list by route. It
 * then follows a card to its detail screen and that screen's live-photo link. Each hop builds the
 * next activity from the intent the previous one started, so the taps must run in this order.
 */
package com.telnovan.huangmei.mvvm.show

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.openRoute
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.image.LivePicActivity
import com.telnovan.huangmei.save
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The show calendar: the coming shows, soonest first; a show's live photos open from its card. */
@RunWith(RobolectricTestRunner::class)
class ShowForecastActivityTest {

    private fun show(title: String, inDays: Int, deleted: Boolean) = HmShow().apply {
        this.title = title
        // Uses 86,400,000 ms per day as a Long: 2 days gives now + 172,800,000 ms, and -1 lands in
        // the past.
        timeStamp = System.currentTimeMillis() + inDays * 86_400_000L
        liveCover = "https://example.org/live.png"
        setDeleted(deleted)
        save(this)
    }

    private fun pic(show: HmShow, url: String, deleted: Boolean) =
        save(HmPic().apply { this.show = show; this.url = url; isDeleted = deleted })

    @Test
    fun listsTheComingShowsAndOpensTheLivePhotosOfOne() {
        val coming = show("天仙配", 2, false)
        show("女駙馬", 1, false)
        show("已結束", -1, false)
        show("已取消", 3, true)
        pic(coming, "https://example.org/1.png", false)
        pic(coming, "https://example.org/2.png", true)

        val activity = openRoute<ShowForecastActivity>("/show/showList")
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // Soonest first, so the 1-day show comes before the 2-day one. The past and deleted shows
        // are absent, and the saved 女駙馬 is expected as 女驸马.
        assertEquals(listOf("女驸马", "天仙配"), (rv.adapter as SimpleBrvahAdapter).data.map { (it as HmShow).title })

        // Row 1 is 天仙配, the second soonest.
        rv.getChildAt(1).performClick()
        val detail = Robolectric.buildActivity(ShowForecastDetailActivity::class.java, shadowOf(activity).nextStartedActivity)
            .setup().get()
        val live = ArrayList<View>()
        // The link is found by its text, and single() fails unless exactly one view carries it.
        detail.window.decorView.findViewsWithText(live, "现场图", View.FIND_VIEWS_WITH_TEXT)
        live.single().performClick()
        val pics = Robolectric.buildActivity(LivePicActivity::class.java, shadowOf(detail).nextStartedActivity)
            .setup().get()
        idleMain()
        // Only the picture that is not deleted is expected.
        assertEquals(listOf("https://example.org/1.png"), pics.viewModel.pics.map { it.url })
    }
}
