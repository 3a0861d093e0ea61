package com.telnovan.huangmei.mvvm.xmly

import android.app.Activity
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.xmly.holder.Album
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Ximalaya albums (route /xmly/albumList) from the web API: the category's albums, then a search from the menu. */
@RunWith(RobolectricTestRunner::class)
class XMLYAlbumListActivityTest {

    /** The album titles once they change from [before], each as a row on screen. */
    private fun titlesOnceLoaded(activity: XMLYAlbumListActivity, before: List<String>): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var titles = before
        while (titles == before && System.currentTimeMillis() < deadline) {
            idleMain(); Thread.sleep(20)
            titles = activity.adapter.data.map { (it as Album).albumTitle.toString() }
        }
        idleMain()
        assertEquals(titles.size, activity.findViewById<RecyclerView>(R.id.rv_xmly_albums).childCount)
        return titles
    }

    @Test
    fun listsTheCategoryAlbumsAndSearchesFromTheMenu() {
        val server = server.StubApiServer.start(0, "stubs/server/api-data.json")
        System.setProperty("api.ximalaya.base", "http://127.0.0.1:${server.address.port}/")
        try {
            SharedPreferencesUtil.putString("xmly_switch", "api")
            SharedPreferencesUtil.putString("xmly_search_switch", "api")
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            BizUtil.openUrl(host, "/xmly/albumList")
            val activity = Robolectric.buildActivity(XMLYAlbumListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

            val category = titlesOnceLoaded(activity, emptyList())
            assertEquals(listOf("评剧名家名段", "评剧《杨三姐告状》全本"), category)

            activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.et_nickname)!!.setText("黄梅戏")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            assertEquals(listOf("黄梅戏经典唱段"), titlesOnceLoaded(activity, category))
        } finally {
            server.stop(0)
        }
    }
}
