/*
 * Seeds three operas, opens SearchResActivity for 天仙配 and reads its opera tab's adapter. Two
 * titles hold the keyword, but one is marked deleted, so only the live one is expected.
 */
package com.telnovan.huangmei.mvvm.search

import android.os.Looper
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.save
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Searching a keyword: the opera tab lists the live operas whose title holds it. */
@RunWith(RobolectricTestRunner::class)
class SearchResActivityTest {

    private fun opera(title: String, deleted: Boolean) =
        Opera().apply { this.title = title; isDeleted = deleted }

    @Test
    fun operaTabListsTheLiveOperasWhoseTitleHoldsTheKeyword() {
        save(opera("天仙配·夫妻双双把家还", false))
        save(opera("女驸马·谁料皇榜中状元", false))
        save(opera("天仙配·路遇", true))

        val activity = startFrom<SearchResActivity> { SearchResActivity.start(it, "天仙配") }
        // Runs the queued main-looper work so the tabs are attached before the fragments are read.
        shadowOf(Looper.getMainLooper()).idle()

        // first throws if no attached ResFragment has the type opera.
        val operaTab = activity.supportFragmentManager.fragments
            .filterIsInstance<ResFragment>().first { it.type == "opera" }
        val titles = operaTab.adapter.data.map { (it as Opera).title }
        assertEquals(listOf("天仙配·夫妻双双把家还"), titles)
    }
}
