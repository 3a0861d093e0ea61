/*
 * Exercises the home tab's news list in two tests. The first opens a news page from its row,
 * closes the page's tip and checks it stays closed on reopening, then reports the page. It checks
 * the stored row is only flagged deleted, with its content kept, and that it drops off a fresh
 * home list. The second signs up a level 100 user, long-presses a row and confirms, and checks
 * that only that row is flagged deleted.
 */
package com.telnovan.huangmei.mvvm.home

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.hmnews.HmNews
import com.telnovan.huangmei.save
import com.telnovan.huangmei.signUp
import com.telnovan.huangmei.stored
import com.telnovan.huangmei.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The news list of the home tab: reading a page, closing its tip, reporting it; an admin deleting a row. */
@RunWith(RobolectricTestRunner::class)
class HomeNewsTest {

    /**
     * Builds and saves a news item whose url and image derive from the title, and returns the item
     * so tests can match it later by objectId.
     */
    private fun news(title: String, deleted: Boolean = false) = HmNews().apply {
        this.title = title
        url = "https://news.example/$title"
        image = "https://img.example/$title.jpg"
        isDeleted = deleted
    }.also { save(it) }

    private fun openHome(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleMain()
        return home
    }

    /** The news row's view as the list binds it (the header above it fills the small screen). */
    private fun row(home: HomeActivity, news: HmNews): View {
        val tab = home.homeTab.value
        val adapter = tab.newsAdapter
        // Adapter positions count header views first, so the data index is shifted by
        // headerLayoutCount.
        val at = adapter.headerLayoutCount + adapter.data.indexOfFirst { (it as HmNews).objectId == news.objectId }
        val holder = adapter.createViewHolder(tab.requireView().findViewById<RecyclerView>(R.id.rv_news), adapter.getItemViewType(at))
        // Creating and binding a holder by hand yields the row's view without it being laid out in
        // the list.
        adapter.bindViewHolder(holder, at)
        return holder.itemView
    }

    /**
     * Sorted so the comparisons ignore the order the list shows.
     */
    private fun titles(home: HomeActivity) = home.homeTab.value.newsAdapter.data.map { (it as HmNews).title }.sorted()

    @Test
    fun reportingAPageHidesTheNewsAndKeepsItsContent() {
        val read = news("黄梅戏进校园")
        news("天仙配新排")
        news("已删除", deleted = true)

        val home = openHome()
        assertEquals(listOf("天仙配新排", "黄梅戏进校园"), titles(home))
        row(home, read).performClick()
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleMain()
        // the page's tip closes for good
        val close = ArrayList<View>().also { web.findViewById<View>(R.id.ll_tip).findViewsWithText(it, "×", View.FIND_VIEWS_WITH_TEXT) }
        close.single().performClick()
        // A second activity built from the same intent shows whether closing the tip was
        // remembered beyond the first page.
        val again = Robolectric.buildActivity(WebActivity::class.java, web.intent).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_tip).visibility)
        // performIdentifierAction returns true only when the report item's action was handled.
        assertTrue(web.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_report, 0))
        idleMain()

        val row = stored<HmNews>().single { it.objectId == read.objectId }
        assertTrue(row.isDeleted)
        // Reporting must not blank the stored title, url or image.
        assertEquals(listOf(read.title, read.url, read.image), listOf(row.title, row.url, row.image))
        assertEquals(listOf("天仙配新排"), titles(openHome()))
    }

    @Test
    fun anAdminDeletesANewsRowByLongPress() {
        signUp(User().apply { username = "editor"; password = "secret"; level = 100 })
        val wrong = news("错误的新闻")
        news("天仙配新排")

        val home = openHome()
        assertTrue(row(home, wrong).performLongClick())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()

        assertEquals(listOf("错误的新闻"), stored<HmNews>().filter { it.isDeleted }.map { it.title })
        assertFalse(stored<HmNews>().single { it.title == "天仙配新排" }.isDeleted)
    }
}
