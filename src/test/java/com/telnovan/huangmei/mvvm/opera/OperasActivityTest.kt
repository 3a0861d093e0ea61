/*
 * Seeds three genres and three operas, each set with one deleted item, then starts the opera
 * collection. It checks that the tabs are the live genres in descending order. It also checks that
 * the fragment for the first tab lists only that genre's live operas.
 */
package com.telnovan.huangmei.mvvm.opera

import android.os.Looper
import com.google.android.material.tabs.TabLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.save
import com.telnovan.huangmei.mvvm.genre.Genre
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The opera collection: one tab per live genre, each listing that genre's live operas. */
@RunWith(RobolectricTestRunner::class)
class OperasActivityTest {

    /**
     * These helpers build entities without saving them; the test wraps each call in save.
     */
    private fun genre(name: String, order: Int, deleted: Boolean) =
        Genre().apply { this.name = name; setValue("order", order); setValue("isDeleted", deleted) }

    private fun opera(title: String, genre: String, deleted: Boolean) =
        Opera().apply { this.title = title; this.genre = genre; isDeleted = deleted }

    @Test
    fun listsTheGenresAsTabsWithTheirOperas() {
        save(genre("潘派", 1, false))
        save(genre("王派", 2, false))
        save(genre("马派", 3, true))
        save(opera("女驸马", "王派", false))
        save(opera("天仙配", "潘派", false))
        // This opera is deleted and in the same genre as the one live opera, so that tab's list
        // must leave it out.
        save(opera("打猪草", "王派", true))

        val activity = startFrom<OperasActivity> { OperasActivity.start(it) }
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("王派", "潘派"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Fragments are found by keyword, which is expected to equal the genre name of their tab.
        val first = activity.supportFragmentManager.fragments.filterIsInstance<ResFragment>()
            .first { it.keyword == "王派" }
        assertEquals(listOf("女驸马"), first.adapter.data.map { (it as Opera).title })
    }
}
