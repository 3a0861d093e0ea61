/*
 * Seeds two live scores and a deleted one, then starts the score list and checks the live scores
 * in descending order. It then taps the first row. It checks that the score page shows that
 * score's text and both of its pictures.
 */
package com.telnovan.huangmei.mvvm.mscore

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.OperaScore
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.save
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Music scores: the list shows the live scores, highest order first; a tap opens the score. */
@RunWith(RobolectricTestRunner::class)
class MScoreListActivityTest {

    private fun score(desc: String, order: Int, deleted: Boolean = false) = OperaScore().apply {
        this.desc = desc; this.order = order; isDeleted = deleted; image = "http://127.0.0.1:9/$order-1.jpg,http://127.0.0.1:9/$order-2.jpg"
    }

    @Test
    fun listsTheLiveScoresAndOpensOne() {
        save(score("天仙配·夫妻双双把家还", 2))
        save(score("女驸马·谁料皇榜中状元", 1))
        // This score has the highest order but is deleted, so it must not appear first or at all.
        save(score("已删除", 9, deleted = true))

        val list = startFrom<MScoreListActivity> { MScoreListActivity.start(it) }
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("天仙配·夫妻双双把家还", "女驸马·谁料皇榜中状元"),
            (rv.adapter as SimpleBrvahAdapter).data.map { (it as OperaScore).desc })

        rv.getChildAt(0).performClick()
        val score = Robolectric.buildActivity(MScoreActivity::class.java, shadowOf(list).nextStartedActivity)
            .setup().get()
        // Idling the main looper lets the score page finish binding before its views are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("天仙配·夫妻双双把家还", score.findViewById<TextView>(R.id.tv_desc).text.toString())
        // The two comma-separated URLs in image are expected to come out as two picture URLs.
        assertEquals(2, score.picUrls.size)
    }
}
