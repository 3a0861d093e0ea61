/*
 * Shows a single accompaniment track. It takes an Acc either whole from the intent or by id
 * through AccViewModel, fills in the title, description, lyrics, provider and links, and asks
 * PlayerService to play the track from a downloaded copy when one exists, or else from its url.
 * Playback state comes back through local broadcasts, which progressReceiver turns into seek bar,
 * time and play-icon updates; seek bar drags go out through PlayerService.startSeek. Downloading,
 * the local-file check, the playback source and deletion all split on Android Q: scoped storage
 * from Q on, and DownloadService with a storage permission before that. onCreate must bind the
 * view fields and register the receiver before any broadcast or refreshUi call uses them, and
 * onDestroy unregisters the receiver.
 */
package com.telnovan.huangmei.mvvm.acc

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobObject
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.framework.DownloadService
import com.telnovan.huangmei.framework.loadImageWithListener
import com.telnovan.huangmei.music.PlayerService
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.lyric.SimpleLyricActivity
import com.telnovan.huangmei.mvvm.mscore.MScoreActivity
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.BusinessUtil
import com.telnovan.huangmei.utils.FileUtils
import com.telnovan.huangmei.utils.NotificationPermissionUtil
import com.telnovan.huangmei.utils.ScopedStorageUtils
import com.telnovan.huangmei.utils.SimpleCallBack
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.wxapi.MinaUtil
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * The activity is its own seek bar listener, attached in refreshUi, so each drag ends in a single
 * seek request rather than one per progress change.
 */
class AccActivity : BaseAdActivity(), SeekBar.OnSeekBarChangeListener {

    /**
     * These views are bound in onCreate right after setContentView. The receiver and the download
     * and delete handlers read them, so nothing may touch them before onCreate.
     */
    lateinit var ivPlay: ImageView
    lateinit var tvTimeTotal: TextView
    lateinit var tvTimePlayed: TextView
    lateinit var rvAccLyrics: RecyclerView
    lateinit var cpb: ProgressBar
    lateinit var llDownloadedInWifi: LinearLayout
    lateinit var tvDownload: TextView
    lateinit var seekbar: SeekBar

    /**
     * Resolved lazily on first access, which must come after setContentView; onResume and
     * changeLoop are the readers.
     */
    val loopIcon by lazy { findViewById<ImageView>(R.id.iv_loop) }
    val descView by lazy { findViewById<TextView>(R.id.tv_desc) }

    /**
     * Seek target in seek bar units. The listener callbacks below write it, and it is sent to
     * PlayerService when the touch ends.
     */
    private var progress = 0
    lateinit var viewModel: AccViewModel
    lateinit var adapter: SimpleBrvahAdapter
    /**
     * Download path built from the track's file name. refreshUi and onResume set it, and on pre-Q
     * devices downloadMe and deleteLocalFile use it, so it stays empty until one of the first two
     * has run.
     */
    private var localPath = ""

    companion object {
        /**
         * Passes the whole Acc as a serializable extra, so onCreate can show it at once without
         * loading.
         */
        fun startWithAcc(ctx: Context, acc: Acc) {
            val intent = Intent(ctx, AccActivity::class.java)
            intent.putExtra("acc_info", acc)
            ctx.startActivity(intent)
        }

        /**
         * Passes only the id. onCreate then builds an Acc holding just that id and has the view
         * model load the rest.
         */
        fun startWithId(ctx: Context, accId: String) {
            val intent = Intent(ctx, AccActivity::class.java)
            intent.putExtra("acc_id", accId)
            ctx.startActivity(intent)
        }
    }

    /**
     * Lyrics are stored as one comma-separated string: for example "a,b,c" becomes three list rows
     * after conversion to simplified characters.
     */
    private fun loadLyrics() {
        try {
            // If the List returned by split is not an ArrayList, the cast throws and the catch
            // falls back to an empty list, so lyrics is set either way before the adapter is
            // built.
            viewModel.acc.lyrics =
                toSimplified(viewModel.acc.lyricString).split(",") as ArrayList<String>
        } catch (e: ClassCastException) {
            viewModel.acc.lyrics = ArrayList()
        }
        adapter = SimpleBrvahAdapter(R.layout.item_acc_lyric, viewModel.acc.lyrics)
        rvAccLyrics.adapter = adapter
        rvAccLyrics.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // Tapping any row opens the full text, with the title and a newline entry placed ahead of
        // the lines, for example title, newline, a, b, c.
        adapter.setOnItemClickListener { _, _, _ ->
            viewModel.acc.lyrics?.let {
                val lines: ArrayList<String> = arrayListOf(viewModel.acc.title, "\n")
                lines.addAll(it)
                SimpleLyricActivity.launch(mContext, lines)
            }
        }

    }

    /**
     * Fills the views from viewModel.acc. It runs from onCreate when the Acc came in the intent,
     * and from the loading callback once a load by id finishes; each call sets visibility and
     * listeners again.
     */
    private fun refreshUi() {
        title = toSimplified(viewModel.acc.title)
        viewModel.acc.desc.takeIf { it.isNotEmpty() }?.let {
            descView.visibility = View.VISIBLE
            descView.text = toSimplified(it)
        } ?: run { descView.visibility = View.GONE }
        loadLyrics()
        // Set before the playing check, so deleteLocalFile and downloadMe have a path even when
        // this track is already playing.
        localPath = FileUtils.getDownloadPath(BusinessUtil.getAccFileName(viewModel.acc))
        // Playback starts only when the service is not already on this track, so reopening the
        // screen for a playing track does not restart it.
        if (!isCurrentlyPlaying()) {
//            本地是否有
            localPath = FileUtils.getDownloadPath(BusinessUtil.getAccFileName(viewModel.acc))
            if (isDownloadedLocally()) {
                findViewById<LinearLayout>(R.id.ll_downloaded_in_wifi).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_download).visibility = View.GONE
                // From Android Q on, the downloaded copy plays through the URI found in scoped
                // storage; older versions pass the file path directly.
                PlayerService.playAcc(
                    mContext,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        ScopedStorageUtils.findAccUri(viewModel.acc, ctx)
                    else localPath).toString(),
                    viewModel.acc)
            } else {
                findViewById<LinearLayout>(R.id.ll_downloaded_in_wifi).visibility = View.GONE
                findViewById<TextView>(R.id.tv_download).visibility = View.VISIBLE
                // Without a local copy the track streams from its url, and the download button
                // stays visible.
                PlayerService.playAcc(mContext, viewModel.acc.url, viewModel.acc)
            }
        }


        // A linked user's display name takes priority over the plain provider string; if neither
        // is set, the provider view keeps its layout text.
        if (viewModel.acc.user != null) {
            findViewById<TextView>(R.id.tv_provider).text =
                "提供者:${viewModel.acc.user!!.displayName}"
        } else if (viewModel.acc.provider.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_provider).text =
                "提供者:${viewModel.acc.provider}"
        }
        // The play icon itself is switched by the play-pause and play-progress broadcasts, not
        // here.
        findViewById<ImageView>(R.id.iv_play).setOnClickListener {
            PlayerService.pause(mContext)
        }

        findViewById<TextView>(R.id.tv_download).setOnClickListener {
            downloadMe()
        }
        findViewById<SeekBar>(R.id.seekbar).setOnSeekBarChangeListener(this)
        // Deleting the local copy needs confirmation; cancelling leaves the file and the views
        // untouched.
        findViewById<LinearLayout>(R.id.ll_downloaded_in_wifi).setOnClickListener {
            AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.confirm_delete_downloaded))
                .setCancelable(true)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                    deleteLocalFile()
                }
                .show()
        }

        val ivBg = findViewById<ImageView>(R.id.iv_bg)

        loadImageWithListener(ivBg, viewModel.acc.avatar)
        // The original-opera panel appears only for an opera that has an object id and is not
        // marked deleted; a null isDeleted counts as not deleted.
        if (viewModel.acc.opera != null && viewModel.acc.opera?.objectId != null) {
            if (viewModel.acc.opera?.isDeleted != true) {
                findViewById<LinearLayout>(R.id.ll_original_panel).visibility = View.VISIBLE
                viewModel.acc.opera?.avatar?.let {
                    loadImageWithListener(findViewById<ImageView>(R.id.iv_original_avatar), it)
                }
                findViewById<LinearLayout>(R.id.ll_original_panel)
                    .setOnClickListener {
                        // Playback is paused before leaving so the accompaniment does not play
                        // over the original opera; pause toggles, so only a playing track is sent it.
                        if (PlayerService.playing) PlayerService.pause(mContext)
                        OperaActivity.startWithId(mContext,
                            viewModel.acc.opera!!.objectId,
                            findViewById(R.id.iv_original_avatar)
                        )
                    }
            } else {
                findViewById<LinearLayout>(R.id.ll_original_panel).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_original_panel).visibility = View.GONE
        }

        // The score entry is shown only when a score id is set.
        if (viewModel.acc.scoreId.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.ll_msc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_msc).setOnClickListener {
                MScoreActivity.start(mContext, viewModel.acc.scoreId)
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_msc).visibility = View.GONE
        }
    }

    /**
     * Only user drags update the target, so positions set by the play-progress broadcast cannot
     * overwrite a drag in progress.
     */
    override fun onProgressChanged(seekBar: SeekBar?, prog: Int, fromUser: Boolean) {
        if (fromUser) progress = prog
    }

    /**
     * Captures the current position, so a touch released without moving seeks to where the bar
     * already was.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        progress = seekBar?.progress ?: progress
    }

    /**
     * One seek per gesture: a drag that ends at 40 sends 40, in seek bar units.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        PlayerService.startSeek(mContext, progress)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_acc, menu)
        return true
    }

    /**
     * Every item other than share and the error report closes the screen, including the toolbar's
     * up arrow enabled in onCreate.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_share -> {
                MinaUtil.share(ctx, null, viewModel.acc)
            }

            R.id.action_ec -> {
                showErrorDialog(4, viewModel.acc.objectId)
            }

            else -> {
                finish()
            }
        }
        return true
    }

    /**
     * An Acc loaded by id has no url until loading finishes, so in that case playback is left to
     * refreshUi.
     */
    override fun onResume() {
        super.onResume()
        if (TextUtils.isEmpty(viewModel.acc.url)) {
            return
        }
        // Repeats refreshUi's playback choice, so that returning to the screen starts this track
        // whenever the service is not on it.
        if (!isCurrentlyPlaying()) {
//            本地是否有
            localPath = FileUtils.getDownloadPath(BusinessUtil.getAccFileName(viewModel.acc))

            if (isLocalFilePresent()) {
                llDownloadedInWifi.visibility = View.VISIBLE
                tvDownload.visibility = View.GONE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    PlayerService.playAcc(
                        mContext, ScopedStorageUtils.findAccUri(viewModel.acc, ctx).toString(),
                        viewModel.acc)
                else
                    PlayerService.playAcc(mContext, localPath, viewModel.acc)
            } else {
                llDownloadedInWifi.visibility = View.GONE
                tvDownload.visibility = View.VISIBLE
                PlayerService.playAcc(
                    mContext, viewModel.acc.url, viewModel.acc
                )
            }
        }
        // The loop icon is synced again on every resume because replayEnabled lives in
        // PlayerService rather than in this screen.
        if (PlayerService.replayEnabled) {
            loopIcon.setImageResource(R.drawable.ic_loop_one)
        } else {
            loopIcon.setImageResource(R.drawable.ic_loop_no)
        }
    }


    /**
     * Flips the service-wide single-track repeat flag and shows the new state. The icon and toast
     * follow the old value, so enabled being true means repeat has just been turned off.
     */
    fun changeLoop(view: View) {
        val enabled = PlayerService.replayEnabled
        PlayerService.replayEnabled = !enabled
        if (enabled) {
            loopIcon.setImageResource(R.drawable.ic_loop_no)
            ToastUtil.postShortToast(mContext, "已取消循环")
        } else {
            loopIcon.setImageResource(R.drawable.ic_loop_one)
            ToastUtil.postShortToast(mContext, "已设置成单曲循环")
        }
    }


    /**
     * Order matters: the layout is set before the views are bound, the loading callback is
     * attached before loadAcc can change the flag, and the receiver is registered only after the
     * views it updates exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = ContextCompat.getColor(mContext, R.color.colorPrimary)
        window.navigationBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        setContentView(R.layout.activity_acc)
        ivPlay = findViewById(R.id.iv_play)
        tvTimeTotal = findViewById(R.id.tv_time_total)
        tvTimePlayed = findViewById(R.id.tv_time_played)
        rvAccLyrics = findViewById(R.id.rv_acc_lyrics)
        cpb = findViewById(R.id.cpb)
        llDownloadedInWifi = findViewById(R.id.ll_downloaded_in_wifi)
        tvDownload = findViewById(R.id.tv_download)
        seekbar = findViewById(R.id.seekbar)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);

        // The view model is built with a plain constructor, so every onCreate gets a new one,
        // including after a configuration change.
        viewModel = AccViewModel()

        viewModel.loading.addOnPropertyChangedCallback(object :
            androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // Only a change to not loading is acted on: the screen then hides its loading
                // indicator and renders the fetched Acc.
                if (!viewModel.loading.get()) {
                    hideLoading()
                    refreshUi()
                }
            }
        })

        // An Acc in the intent takes precedence over an id; with neither extra, refreshUi is not
        // called here.
        val acc = intent.getSerializableExtra("acc_info")
        if (acc != null) {
            viewModel.acc = acc as Acc
            refreshUi()
            // incrementCounter is called only for an Acc passed in whole, not for one loaded by
            // id.
            incrementCounter(acc as BmobObject)
        } else if (intent.getStringExtra("acc_id") != null) {
            val newAcc = Acc()
            newAcc.objectId = intent.getStringExtra("acc_id")
            viewModel.acc = newAcc
            viewModel.loadAcc()
        }


        // These actions carry playback, buffering and download state, plus a signal that closes
        // this screen.
        val mFilter = IntentFilter()
        mFilter.addAction("hmm_download_progress")
        mFilter.addAction("hmm_play_progress")
        mFilter.addAction("hmm_play_pause")
        mFilter.addAction("hmm_buffering_update")
        mFilter.addAction("action_opera_finish")
        LocalBroadcastManager.getInstance(mContext).registerReceiver(progressReceiver, mFilter)

        NotificationPermissionUtil.promptIfNeeded(ctx)
        initAds()
    }

    /**
     * Held in a property so the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    private var progressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // only handle broadcasts without an id or for the item shown here
            if (intent.getStringExtra("play_id") == null || intent.getStringExtra(
                    "play_id") == viewModel.acc.objectId) {
                when (intent.action) {
                    "hmm_download_progress" -> {
                        val progress: Int =
                            intent.getIntExtra("download_progress", 0)
                        handleDownloadProgress(progress)
                    }

                    "action_opera_finish" -> {
                        finish()
                    }

                    "hmm_play_progress" -> {
                        val progress = intent.getIntExtra("opera_play_progress", 0)
                        // Play progress arrives as a percent and is scaled to the bar: with a max
                        // of 1000, 25 percent sets the bar to 250.
                        seekbar.progress = (seekbar.max * progress / 100)
                        // Times arrive in milliseconds and are shown as elapsed time: 65000 ms
                        // becomes 65 s, shown as 01:05.
                        val playedTime: Int =
                            intent.getIntExtra("opera_play_time_played", 0) / 1000
                        tvTimePlayed.setText(DateUtils.formatElapsedTime(playedTime.toLong()))
                        // A played time of zero is taken to mean still buffering, so the total
                        // shows a buffering label until playback advances.
                        if (playedTime == 0) {
                            tvTimeTotal.text = "缓冲中"
                        } else {
                            val totalTime: Int =
                                intent.getIntExtra("opera_play_time_total", 0) / 1000
                            tvTimeTotal.setText(DateUtils.formatElapsedTime(totalTime.toLong()))
                        }

                        if (PlayerService.playing) {
                            ivPlay.setImageResource(R.drawable.ic_pause)
                        } else {
                            ivPlay.setImageResource(R.drawable.ic_play)
                        }
                    }

                    "hmm_play_pause" -> {
                        if (PlayerService.playing) {
                            ivPlay.setImageResource(R.drawable.ic_pause)
                        } else {
                            ivPlay.setImageResource(R.drawable.ic_play)
                        }
                    }

                    "hmm_buffering_update" -> {
                        val progress: Int =
                            intent.getIntExtra("buffering_progress", 0)
                        // Buffering progress is applied to the secondary bar as it arrives, with
                        // no scaling to max, unlike play progress.
                        seekbar.secondaryProgress = progress
                    }
                }
            }
        }
    }

    /**
     * Unregisters the receiver from onCreate so broadcasts stop reaching the views of a destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(progressReceiver)
    }

    /**
     * From Q on, the file is deleted through scoped storage; older versions delete the file at
     * localPath. The views switch back to the download button only when deletion succeeds.
     */
    private fun deleteLocalFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val deleted = ScopedStorageUtils.deleteAccFile(viewModel.acc, ctx)
            if (deleted) {
                ToastUtil.postShortToast(mContext, "删除成功")
                tvDownload.visibility = View.VISIBLE
                llDownloadedInWifi.visibility = View.GONE
            } else {
                ToastUtil.postShortToast(mContext, "删除失败")
            }
        } else {
            if (FileUtils.deleteFile(localPath)) {
                ToastUtil.postShortToast(mContext, "已删除")
                llDownloadedInWifi.visibility = View.GONE
                tvDownload.visibility = View.VISIBLE
            } else {
                ToastUtil.postShortToast(mContext, "文件不存在")
            }
        }
    }

    /**
     * One integer carries the whole download state. -1 restores the download button with a failure
     * label, 100 shows the downloaded panel, and any other value, for example 42, shows the
     * progress bar at that value.
     */
    private fun handleDownloadProgress(progress: Int) {
        when (progress) {
            -1 -> {
                tvDownload.text = getString(R.string.download_failed)
                cpb.visibility = View.GONE
                tvDownload.visibility = View.VISIBLE
            }
            100 -> {
                cpb.visibility = View.GONE
                llDownloadedInWifi.visibility = View.VISIBLE
                tvDownload.visibility = View.GONE
            }
            else -> {
                tvDownload.visibility = View.GONE
                cpb.visibility = View.VISIBLE
                cpb.progress = progress
            }
        }
    }

    /**
     * From Q on, scoped storage is asked; older versions look up a downloaded path for the track's
     * file name and count a non-empty result as present.
     */
    private fun isDownloadedLocally(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ScopedStorageUtils.isAccDownloaded(viewModel.acc, ctx)
        } else {
            val label = BusinessUtil.getAccFileName(viewModel.acc)
            FileUtils.findDownloadedPath(label).isNotEmpty()
        }
    }

    /**
     * Uses the same version split and lookups as isDownloadedLocally; onResume calls this one.
     */
    private fun isLocalFilePresent(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ScopedStorageUtils.isAccDownloaded(viewModel.acc, ctx)
        } else {
            val label = BusinessUtil.getAccFileName(viewModel.acc)
            FileUtils.findDownloadedPath(label).isNotEmpty()
        }
    }

    /**
     * Compares, by object id, the Acc that the service holds under the "acc" key with this one. A
     * missing or non-Acc entry gives null, which matches only when this Acc's objectId is also
     * null.
     */
    private fun isCurrentlyPlaying(): Boolean {
        return (PlayerService.playbackSources?.get("acc") as? Acc)?.objectId ==
                viewModel.acc.objectId
    }

    /**
     * EasyPermissions calls this method again once request 101 is granted, so the pre-Q branch
     * retries the download after the user allows storage access.
     */
    @AfterPermissionGranted(101)
    private fun downloadMe() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cpb.visibility = View.VISIBLE
            llDownloadedInWifi.visibility = View.GONE
            tvDownload.visibility = View.GONE
            // The callback ignores its result and always shows the downloaded state, switching to
            // the UI thread to touch the views.
            ScopedStorageUtils.downloadAcc(viewModel.acc, object : SimpleCallBack {
                override fun onResult(result: Any?) {
                    runOnUiThread {
                        cpb.visibility = View.GONE
                        llDownloadedInWifi.visibility = View.VISIBLE
                        tvDownload.visibility = View.GONE
                    }
                }
            }, ctx)

        } else {
            if (EasyPermissions.hasPermissions(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                // On this path the view states are left to handleDownloadProgress, which reacts to
                // download-progress broadcasts.
                DownloadService.startDownload(mContext, viewModel.acc.url, localPath)
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    "请允许" + getString(R.string.app_name) + "访问存储卡以下载唱段文件",
                    101, Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }
}
