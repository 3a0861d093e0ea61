/*
 * Tests the accompaniment screens against the local Bmob store under Robolectric. The test saves
 * one opera and three accompaniments, opens the list and taps rows to open accompaniment pages.
 * runPlayer() delivers the intents those pages send to PlayerService, and the test checks their
 * actions and the playing flag. Finally it opens the history screen and reads its accompaniment
 * tab.
 */
package com.telnovan.huangmei.mvvm.acc

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.mvvm.history.ResHistoryActivity
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.music.PlayerService
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.save
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.startFrom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer

/** Accompaniments: the list opens one, it plays and joins the history once, and its original aria opens from its page. */
@RunWith(RobolectricTestRunner::class)
class AccActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built once from the first PlayerService intent and then reused, so state carries over
     * between commands. tearDown destroys it if it was built.
     */
    private var player: ServiceController<PlayerService>? = null

    @After
    fun tearDown() {
        player?.destroy()
    }

    /** Runs the intents sent to PlayerService and returns their actions. */
    private fun runPlayer(): List<String> = generateSequence { shadowOf(app).nextStartedService }
        .filter { it.component?.className == PlayerService::class.java.name }
        .map { intent: Intent ->
            player = (player ?: Robolectric.buildService(PlayerService::class.java, intent).create())
                .also { it.withIntent(intent).startCommand(0, 1) }
            // Idling after each command lets the service's posted work run before the next intent
            // is delivered.
            shadowOf(Looper.getMainLooper()).idle()
            intent.action!!
        }.toList()

    private fun acc(title: String, order: Int, opera: Opera?, deleted: Boolean = false) = Acc().apply {
        this.title = title; this.order = order; this.opera = opera; url = "http://127.0.0.1:9/$order.mp3"
        setValue("isDeleted", deleted)
    }

    @Test
    fun pausedAccompanimentStaysPausedWhenItsOriginalOperaOpens() {
        // The shadow player reports every source as 600000 ms long with no preparation delay, so
        // preparing finishes at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        val aria = Opera().apply { title = "夫妻双双把家还"; playName = "天仙配"; artist = "严凤英" }
        save(aria)
        save(acc("夫妻双双把家还（伴奏）", 3, aria))
        save(acc("谁料皇榜中状元（伴奏）", 2, null))
        save(acc("已下架（伴奏）", 9, null, deleted = true))

        val list = startFrom<AccListActivity> { AccListActivity.start(it) }
        val rv = list.findViewById<RecyclerView>(R.id.rv_acc)
        // The deleted row is left out, and the two that are shown come in this order.
        assertEquals(listOf("夫妻双双把家还（伴奏）", "谁料皇榜中状元（伴奏）"),
            (rv.adapter as SimpleBrvahAdapter).data.map { (it as Acc).title })
        // Taps a row the way a finger would, with a down and an up at its centre 50 ms apart, then
        // sets up the page the list started.
        fun openRow(i: Int): AccActivity {
            val row = rv.getChildAt(i)
            val x = row.left + row.width / 2f
            val y = row.top + row.height / 2f
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
            return Robolectric.buildActivity(AccActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        }

        val page = openRow(0)
        // Opening a page starts playback with exactly one play request.
        assertEquals(listOf("action_opera_play"), runPlayer())
        page.findViewById<View>(R.id.iv_play).performClick()
        assertEquals(listOf("action_opera_pause"), runPlayer())
        assertFalse(PlayerService.playing)

        page.findViewById<View>(R.id.ll_original_panel).performClick()
        // Opening the original opera sends nothing to the player, so the pause holds.
        assertEquals(listOf<String>(), runPlayer())
        assertFalse(PlayerService.playing)
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(OperaActivity::class.java.name, opened.component?.className)
        // The opera page receives the saved aria's id, which save() filled in.
        assertEquals(aria.objectId, opened.getStringExtra("opera_id"))

        // What played joins the accompaniment history, once each, the latest first.
        openRow(1); runPlayer()
        // Row 0 played last, so it heads the history, and playing it twice still leaves one entry.
        openRow(0); runPlayer()
        ResHistoryActivity.start(list)
        val history = Robolectric.buildActivity(ResHistoryActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The accompaniment tab is the ResFragment whose type is acc.
        val accTab = history.supportFragmentManager.fragments.filterIsInstance<ResFragment>().first { it.type == "acc" }
        assertEquals(listOf("夫妻双双把家还（伴奏）", "谁料皇榜中状元（伴奏）"), accTab.adapter.data.map { (it as Acc).title })
    }
}
