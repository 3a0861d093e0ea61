package com.telnovan.huangmei.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.music.PlayerService
import com.telnovan.huangmei.mvvm.acc.AccListActivity
import com.telnovan.huangmei.mvvm.history.ResHistoryActivity
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.R
import com.telnovan.huangmei.save
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The aria page: it plays the aria through PlayerService, and what plays joins the history. */
@RunWith(RobolectricTestRunner::class)
class OperaActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var host: Activity
    private lateinit var player: ServiceController<PlayerService>

    private fun opera(title: String, playName: String, artist: String, deleted: Boolean = false) = Opera().apply {
        this.title = title; this.playName = playName; this.artist = artist; isDeleted = deleted
        url = "http://127.0.0.1:9/$title.mp3"; avatar = "http://127.0.0.1:9/$title.jpg"
    }

    @Before
    fun setUp() {
        // Any audio source plays, ten minutes long: the shadow player prepares it at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        if (::player.isInitialized) player.destroy()
    }

    private fun playerIntents(): List<Intent> = generateSequence { shadowOf(app).nextStartedService }
        .filter { it.component?.className == PlayerService::class.java.name }.toList()

    /** Opens the page as started, waits out its delayed jobs and runs the player intents it sent. */
    private fun openPage(started: Intent): Pair<OperaActivity, List<String>> {
        val page = Robolectric.buildActivity(OperaActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val actions = playerIntents().map { intent ->
            if (!::player.isInitialized) player = Robolectric.buildService(PlayerService::class.java, intent).create()
            player.withIntent(intent).startCommand(0, 1)
            shadowOf(Looper.getMainLooper()).idle()
            intent.action!!
        }
        return page to actions
    }

    @Test
    fun playingOperaJoinsTheHistoryAndOperasOfTheSamePlayAreRelated() {
        val aria = opera("满工对唱", "天仙配", "严凤英")
        listOf(aria, opera("路遇", "天仙配", "王少舫"), opera("打猪草", "打猪草", "潘璟琍"),
            opera("槐荫别", "天仙配", "王少舫", deleted = true)).forEach { save(it) }

        OperaActivity.startWithOpera(host, aria, null)
        val (page, actions) = openPage(shadowOf(host).nextStartedActivity)

        assertEquals(listOf("action_opera_play"), actions)
        assertTrue(PlayerService.playing)
        assertEquals(listOf("路遇"), page.relatedOperas.map { it.title })

        ResHistoryActivity.start(host)
        val history = Robolectric.buildActivity(ResHistoryActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val operaTab = history.supportFragmentManager.fragments.filterIsInstance<ResFragment>().first { it.type == "opera" }
        assertEquals(listOf("满工对唱"), operaTab.adapter.data.map { (it as Opera).title })
    }

    @Test
    fun playerButtonReopensThePlayingOperaWithoutRestartingIt() {
        val aria = opera("满工对唱", "天仙配", "严凤英")
        save(aria)
        save(opera("路遇", "天仙配", "王少舫"))
        OperaActivity.startWithOpera(host, aria, null)
        openPage(shadowOf(host).nextStartedActivity).first.finish()

        // The player button of the accompaniment list opens the page of what plays.
        AccListActivity.start(host)
        val list = Robolectric.buildActivity(AccListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        list.findViewById<android.view.View>(R.id.fab).performClick()
        val openIntent = playerIntents().single()
        player.withIntent(openIntent).startCommand(0, 2)
        val (page, actions) = openPage(shadowOf(app).nextStartedActivity)

        assertEquals("满工对唱", page.opera.title)
        assertEquals(listOf<String>(), actions)
        assertTrue(PlayerService.playing)
    }
}
