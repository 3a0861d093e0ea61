/*
 * Starts one local stub API server for the class, publishes its address as a system property, and
 * switches the album and search sources to api in shared preferences before a screen opens. The
 * first test lists the category albums, searches from the toolbar menu's dialog and waits for the
 * list to change. The second test opens search results and reads the last tab, the audio one. Each
 * check first polls with waitFor until data appears.
 */
package com.telnovan.huangmei.mvvm.xmly

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.telnovan.huangmei.R
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.mvvm.xmly.holder.Album
import com.telnovan.huangmei.mvvm.xmly.holder.Track
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.waitFor
import com.telnovan.huangmei.startFrom
import com.telnovan.huangmei.openRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Ximalaya from the web API: the albums (route /xmly/albumList) of the category, then a search from
 * the menu; the search results' audio tab.
 */
@RunWith(RobolectricTestRunner::class)
class XMLYAlbumListActivityTest {

    companion object {
        // One server for the class: HxmlyApi reads its base URL once.
        private val apiServer by lazy {
            // Port 0 takes any free port. The bound port is read back for the URL, and the
            // property is set before the lazy value is returned.
            server.StubApiServer.start(0, "stubs/server/api-data.json").also {
                System.setProperty("api.ximalaya.base", "http://127.0.0.1:${it.address.port}/")
            }
        }
    }

    /** The album titles once they change from [before], each as a row on screen. */
    private fun titlesOnceLoaded(activity: XMLYAlbumListActivity, before: List<String>): List<String> {
        // Re-reads the adapter on each call, so waitFor sees fresh data.
        fun titles() = activity.adapter.data.map { (it as Album).albumTitle.toString() }
        waitFor { titles() != before }
        idleMain()
        val titles = titles()
        // Each title must have an attached row in the RecyclerView.
        assertEquals(titles.size, activity.findViewById<RecyclerView>(R.id.rv_xmly_albums).childCount)
        return titles
    }

    @Test
    fun listsTheCategoryAlbumsAndSearchesFromTheMenu() {
        // Reading the property starts the server if no earlier test did.
        apiServer
        SharedPreferencesUtil.putString("xmly_switch", "api")
        SharedPreferencesUtil.putString("xmly_search_switch", "api")
        val activity = openRoute<XMLYAlbumListActivity>("/xmly/albumList")

        val category = titlesOnceLoaded(activity, emptyList())
        assertEquals(listOf("评剧名家名段", "评剧《杨三姐告状》全本"), category)

        // Fires the search menu item as a tap on it would.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_nickname)!!.setText("黄梅戏")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The category list is passed as before, so the wait lasts until the search results
        // replace it.
        assertEquals(listOf("黄梅戏经典唱段"), titlesOnceLoaded(activity, category))
    }

    @Test
    fun searchResultsListTheMatchingTracksInTheAudioTab() {
        apiServer
        SharedPreferencesUtil.putString("xmly_search_switch", "api")
        val activity = startFrom<SearchResActivity> { SearchResActivity.start(it, "天仙配") }
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        // The audio tab is expected as the last page.
        assertEquals(activity.getString(R.string.audio), pager.adapter!!.getPageTitle(pager.adapter!!.count - 1))
        pager.currentItem = pager.adapter!!.count - 1
        idleMain()

        // single() needs exactly one attached ResXmlyFragment.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<ResXmlyFragment>().single()
        waitFor { tab.adapter.data.isNotEmpty() }
        assertEquals(listOf("天仙配·夫妻双双把家还"), tab.adapter.data.map { (it as Track).trackTitle })
    }
}
