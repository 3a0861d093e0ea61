/*
 * Follows one entrance from the home tab's icon row. The tap's intent is resolved to
 * RouteLinkActivity, and that activity is run with it to get the page it opens. The article list
 * page is then run in turn to check its title and the live articles, highest sortOrder first.
 */
package com.telnovan.huangmei.mvvm.home

import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.framework.RouteLinkActivity
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.focus.FocusListActivity
import com.telnovan.huangmei.save
import com.telnovan.huangmei.ui.HomeActivity
import com.telnovan.huangmei.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab's entrance icons open their screens through the route links. */
@RunWith(RobolectricTestRunner::class)
class HomeEntranceTest {

    // Written as the gathering tool (SecretViewModel.publishNews) writes an article.
    private fun save(title: String, sortOrder: Int, deleted: Boolean) = save(FocusNews().apply {
        this.title = title
        this.sortOrder = sortOrder
        isDeleted = deleted
    })

    @Test
    fun tappingTheArticlesEntranceOpensTheArticleList() {
        save("严凤英", 1, false)
        save("王少舫", 2, false)
        // This article carries the highest sortOrder but is deleted, so only the other two are
        // expected.
        save("已删除", 3, true)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleMain()
        val icons = home.homeTab.value.requireView().findViewById<RecyclerView>(R.id.rv_icons)
        // Finds the entrance by title, so the test does not depend on where it sits in the row.
        val index = (icons.adapter as HomeIconAdapter).data.indexOfFirst { it.title == "精选" }
        icons.scrollToPosition(index)
        // The row is measured and laid out by hand because findViewHolderForAdapterPosition
        // returns null for a position without a laid-out view, which the !! would turn into a
        // failure.
        icons.measure(0, 0)
        icons.layout(0, 0, 2000, 400)
        icons.findViewHolderForAdapterPosition(index)!!.itemView.performClick()

        // The route link goes to the route activity, which opens the page it names.
        val link = shadowOf(home).nextStartedActivity
        // Resolving through the package manager checks which activity the intent reaches, whether
        // or not it names a component.
        assertEquals(RouteLinkActivity::class.java.name, home.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val route = Robolectric.buildActivity(RouteLinkActivity::class.java, link).setup().get()
        val started = shadowOf(route).nextStartedActivity
        assertEquals(FocusListActivity::class.java.name, started.component!!.className)

        val list = Robolectric.buildActivity(FocusListActivity::class.java, started).setup().get()
        val adapter = list.findViewById<RecyclerView>(R.id.rv).adapter as SimpleBrvahAdapter
        // The list loads after start, so the test waits for both live articles before reading
        // titles.
        waitFor { adapter.data.size >= 2 }
        assertEquals(list.getString(R.string.appreciation), list.title)
        assertEquals(listOf("王少舫", "严凤英"), adapter.data.map { (it as FocusNews).title })
    }
}
