/*
 * Exercises OperaActivity and the screens fed by it: PlayerService, the history, the lyric view
 * and the downloads list. Pages start from a plain host activity. openPage builds OperaActivity
 * from the given intent, advances the main looper three seconds, then drains the started service
 * intents aimed at PlayerService. It hands each one to a single ServiceController, kept in player
 * across calls so later commands reach the same service. follow builds whatever host started last,
 * so each start call must come right before it. setUp makes every media source prepare at once,
 * and tearDown destroys the service only if a test created one.
 */
package com.telnovan.huangmei.ui

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.app.DownloadManager
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.telnovan.huangmei.databinding.ItemOperaCachedBinding
import com.telnovan.huangmei.framework.DownloadService
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.opera.CachedOperasActivity
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.net.InetSocketAddress
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.music.PlayerService
import com.telnovan.huangmei.mvvm.acc.AccListActivity
import com.telnovan.huangmei.mvvm.history.ResHistoryActivity
import com.telnovan.huangmei.mvvm.lyric.SimpleLyricActivity
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.R
import com.telnovan.huangmei.save
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/** The aria page: it plays the aria through PlayerService, and what plays joins the history. */
@RunWith(RobolectricTestRunner::class)
class OperaActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var host: Activity
    /**
     * Created from the first PlayerService intent that openPage sees. It is lateinit, hence the
     * isInitialized checks.
     */
    private lateinit var player: ServiceController<PlayerService>

    private fun opera(title: String, playName: String, artist: String, deleted: Boolean = false) = Opera().apply {
        this.title = title; this.playName = playName; this.artist = artist; isDeleted = deleted
        // The opera is not saved here. Each URL holds the title, so every opera gets its own audio
        // and avatar address.
        url = "http://127.0.0.1:9/$title.mp3"; avatar = "http://127.0.0.1:9/$title.jpg"
    }

    @Before
    fun setUp() {
        // Any audio source plays, ten minutes long: the shadow player prepares it at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        // A plain host that starts the pages and screens; their intents are read from its shadow.
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        if (::player.isInitialized) player.destroy()
    }

    /**
     * generateSequence pulls until nextStartedService returns null, so every queued service intent
     * is consumed. Intents for other services are dropped.
     */
    private fun playerIntents(): List<Intent> = generateSequence { shadowOf(app).nextStartedService }
        .filter { it.component?.className == PlayerService::class.java.name }.toList()

    /** Opens the page as started, waits out its delayed jobs and runs the player intents it sent. */
    private fun openPage(started: Intent): Pair<OperaActivity, List<String>> {
        val page = Robolectric.buildActivity(OperaActivity::class.java, started).setup().get()
        // Runs tasks delayed by up to three seconds, not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val actions = playerIntents().map { intent ->
            if (!::player.isInitialized) player = Robolectric.buildService(PlayerService::class.java, intent).create()
            player.withIntent(intent).startCommand(0, 1)
            shadowOf(Looper.getMainLooper()).idle()
            // The !! fails if a player intent carries no action.
            intent.action!!
        }
        return page to actions
    }

    /** Seeds the aria and the others, and opens the aria's page as a list opens it. */
    private fun openAria(aria: Opera, vararg others: Opera): Pair<OperaActivity, List<String>> {
        (listOf(aria) + others).forEach { save(it) }
        OperaActivity.startWithOpera(host, aria, null)
        // startWithOpera starts the page from host, so the intent is read from host's shadow.
        return openPage(shadowOf(host).nextStartedActivity)
    }

    private inline fun <reified A : Activity> follow(): A =
        Robolectric.buildActivity(A::class.java, shadowOf(host).nextStartedActivity).setup().get()

    /** The titles that the "downloaded" screen of the profile lists. */
    private fun downloadedTitles(): List<String> {
        CachedOperasActivity.start(host)
        // The cast fails if the list uses another adapter.
        val list = follow<CachedOperasActivity>().findViewById<RecyclerView>(R.id.rv_audio_cache).adapter as SimpleBrvahAdapter
        return list.data.map { (it as Opera).title }
    }

    @Test
    fun playingOperaJoinsTheHistoryAndOperasOfTheSamePlayAreRelated() {
        val (page, actions) = openAria(opera("满工对唱", "天仙配", "严凤英"), opera("路遇", "天仙配", "王少舫"),
            opera("打猪草", "打猪草", "潘璟琍"), opera("槐荫别", "天仙配", "王少舫", deleted = true))

        assertEquals(listOf("action_opera_play"), actions)
        assertTrue(PlayerService.playing)
        // Related means the same play, another aria, and not deleted. 路遇 qualifies, 打猪草 is another
        // play and 槐荫别 is deleted.
        assertEquals(listOf("路遇"), page.relatedOperas.map { it.title })

        ResHistoryActivity.start(host)
        val history = follow<ResHistoryActivity>()
        // Lets the history tabs load before their fragments are read.
        shadowOf(Looper.getMainLooper()).idle()
        val operaTab = history.supportFragmentManager.fragments.filterIsInstance<ResFragment>().first { it.type == "opera" }
        assertEquals(listOf("满工对唱"), operaTab.adapter.data.map { (it as Opera).title })
    }

    @Test
    fun playerButtonReopensThePlayingOperaWithoutRestartingIt() {
        // The first page is closed, while playback is expected to go on.
        openAria(opera("满工对唱", "天仙配", "严凤英"), opera("路遇", "天仙配", "王少舫")).first.finish()

        // The player button of the accompaniment list opens the page of what plays.
        AccListActivity.start(host)
        follow<AccListActivity>().findViewById<View>(R.id.fab).performClick()
        // single() fails unless the tap sent exactly one player intent.
        val openIntent = playerIntents().single()
        // startId is 2 because this is the second command to the same service.
        player.withIntent(openIntent).startCommand(0, 2)
        // The page is started by the service, so its intent comes from the application's shadow,
        // not host's.
        val (page, actions) = openPage(shadowOf(app).nextStartedActivity)

        assertEquals("满工对唱", page.opera.title)
        // No player intent is sent, so reopening does not restart playback.
        assertEquals(listOf<String>(), actions)
        assertTrue(PlayerService.playing)
    }

    @Test
    fun tappingTheLyricsOpensThemWholeWithTheTitle() {
        // As the online config leaves it when another version is under review: lyrics open.
        SharedPreferencesUtil.putInt("reviewing_version_code", 240)
        val aria = opera("满工对唱", "天仙配", "严凤英").apply { lyricString = "树上的鸟儿成双对,绿水青山带笑颜" }
        val page = openAria(aria, opera("路遇", "天仙配", "王少舫")).first

        page.findViewById<RecyclerView>(R.id.lv_lyrics).getChildAt(0).performClick()
        val list = follow<SimpleLyricActivity>().findViewById<RecyclerView>(R.id.rv_lyric).adapter as SimpleBrvahAdapter
        // Expected rows are the title《play》artist, a space-and-newline spacer, and then the lyric
        // split at its comma into two lines.
        assertEquals(listOf("满工对唱《天仙配》严凤英", " \n", "树上的鸟儿成双对", "绿水青山带笑颜"), list.data)
    }

    /** Taps "download" on the aria's page; on Android 15 the system download manager fetches it. */
    @Test
    fun downloadedOperaIsListedAmongTheDownloads() {
        val page = openAria(opera("满工对唱", "天仙配", "严凤英"), opera("路遇", "天仙配", "王少舫")).first

        page.findViewById<View>(R.id.tv_download).performClick()
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Marks the first recorded download request as finished, which the page is expected to
        // pick up.
        shadowOf(downloads.getRequest(0)).status = DownloadManager.STATUS_SUCCESSFUL
        waitFor { page.downloadedLayout.visibility == View.VISIBLE }

        assertEquals(listOf("满工对唱"), downloadedTitles())
    }

    /** Below Android 10 the page downloads through DownloadService; here from a local server. */
    @Test
    fun downloadServiceReportsFailureToThePageAndListsWhatItDownloaded() {
        // Port 0 binds a free port. The handler answers /b.mp3 with 404 and no body (length -1),
        // and every other path with status 200 and the three bytes ID3.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = "ID3".toByteArray()
            val found = exchange.requestURI.path != "/b.mp3"
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
            if (found) exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        fun belowQ(block: () -> Unit) {
            val sdk = Build.VERSION.SDK_INT
            // SDK_INT is set to 28 only for block and restored in finally, even when block throws.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 28)
            try {
                block()
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            }
        }
        fun download(o: Opera): OperaActivity {
            val page = openAria(o).first
            // Only the tap runs below Q. DownloadService is then built from the next started
            // service intent and given one start command.
            belowQ { page.findViewById<View>(R.id.tv_download).performClick() }
            Robolectric.buildService(DownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            return page
        }
        fun confirm() {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Holds the two pages that succeeded, destructured from a two-element list: done is 满工对唱
        // and other is 打猪草.
        val (done, other) = try {
            // b.mp3 gets 404, so this page should show the failure text.
            val failed = download(opera("路遇", "天仙配", "王少舫").apply { url = "$base/b.mp3" })
            val failedText = failed.getString(R.string.download_failed)
            waitFor { failed.downloadText.text.toString() == failedText }
            assertEquals(failedText, failed.downloadText.text.toString())
            listOf(opera("满工对唱", "天仙配", "严凤英").apply { url = "$base/a.mp3" },
                opera("打猪草", "打猪草", "潘璟琍").apply { url = "$base/c.mp3" })
                .map { o -> download(o).also { page -> waitFor { page.downloadedLayout.visibility == View.VISIBLE } } }
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop(0)
        }
        // The failed 路遇 is not listed.
        assertEquals(listOf("打猪草", "满工对唱"), downloadedTitles())

        // Deleting one on its page deletes its file and takes it off the downloaded list.
        val file = File(done.localPath)
        assertTrue(file.exists())
        // The delete and its confirm dialog also run as below Q.
        belowQ { done.downloadedLayout.performClick(); confirm() }
        assertFalse(file.exists())
        assertEquals(listOf("打猪草"), downloadedTitles())

        // Deleting it from the downloaded list deletes the file the aria page looks for.
        val otherFile = File(other.localPath)
        assertTrue(otherFile.exists())
        CachedOperasActivity.start(host)
        // Row 0 is 打猪草, the only download left.
        val row = follow<CachedOperasActivity>().findViewById<RecyclerView>(R.id.rv_audio_cache).findViewHolderForAdapterPosition(0)!!
        // The row's delete control is reached through its data binding.
        DataBindingUtil.findBinding<ItemOperaCachedBinding>(row.itemView)!!.actionView.performClick()
        confirm()
        assertFalse(otherFile.exists())
        assertEquals(listOf<String>(), downloadedTitles())
    }

}
