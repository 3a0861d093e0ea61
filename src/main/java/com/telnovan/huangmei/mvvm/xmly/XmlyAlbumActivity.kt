/*
 * Shows one Ximalaya album and plays its tracks with a single MediaPlayer owned by the activity.
 * The album data comes in as intent extras from intoActivity. loadTracks fetches one page through
 * HxmlyApi, turns each trackInfo into a Track and appends it to tracks, which the adapter shows;
 * the load-more footer raises page before each further fetch. play either toggles the current
 * player or releases it and prepares a new one for the tapped track. onDestroy releases the last
 * player.
 */
package com.telnovan.huangmei.mvvm.xmly

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.gson.HxmlyEntiry
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.xmly.holder.Album
import com.telnovan.huangmei.mvvm.xmly.holder.SubordinatedAlbum
import com.telnovan.huangmei.mvvm.xmly.holder.Track
import com.telnovan.huangmei.retrofit.HxmlyApi
import com.telnovan.huangmei.utils.ToastUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The tracks of one Ximalaya album, a page at a time. Tapping a track plays it here (tapping the
 * playing one pauses or resumes it); the row's share button shares it.
 */
class XmlyAlbumActivity : XmlyBaseActivity() {

    private lateinit var rvTracks: RecyclerView
    private lateinit var adapter: SimpleBrvahAdapter
    private val tracks = ArrayList<Track>()
    private var albumId = 0L
    private var albumTitle = ""
    /**
     * The 1-based page of the next request; load-more raises it first, and a failed fetch lowers
     * it again.
     */
    private var page = 1
    private val pageSize = 30
    /**
     * player, playingTrack and prepared describe one playback. prepared turns true only in the
     * prepared callback, so a tap before then builds a new player instead of toggling.
     */
    private var player: MediaPlayer? = null
    private var playingTrack: Track? = null
    private var prepared = false

    companion object {
        /**
         * With a view (the tapped album cover) the cover opens as a shared element.
         */
        fun intoActivity(ctx: Context, album: Album, view: View? = null) {
            val intent = Intent(ctx, XmlyAlbumActivity::class.java)
                    .putExtra("album_id", album.id)
                    .putExtra("album_title", album.albumTitle)
                    .putExtra("album_intro", album.albumIntro)
                    .putExtra("album_cover", album.coverUrlLarge)
            // Without an Activity context or a view, the screen opens without the shared cover.
            if (view != null && ctx is Activity) {
                ctx.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(ctx, view, "album_cover").toBundle())
            } else {
                ctx.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xmly_album)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        albumId = intent.getLongExtra("album_id", 0)
        albumTitle = intent.getStringExtra("album_title") ?: ""
        // The cover URL is also given as the cover of every Track's album.
        sharePic = intent.getStringExtra("album_cover") ?: ""
        title = albumTitle
        findViewById<TextView>(R.id.tv_album_title).text = albumTitle
        findViewById<TextView>(R.id.tv_album_intro).text = intent.getStringExtra("album_intro") ?: ""
        val cover = findViewById<ImageView>(R.id.iv_album_cover)
        cover.transitionName = "album_cover"
        if (sharePic.isNotEmpty()) Glide.with(this).load(sharePic).into(cover)

        rvTracks = findViewById(R.id.rv_tracks)
        adapter = SimpleBrvahAdapter(R.layout.item_xmly_track, tracks)
        adapter.extra = this
        adapter.openLoadAnimation(SlideInBottomAnimation())
        rvTracks.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        rvTracks.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> play(tracks[position]) }
        albumBrowseRecords(albumId.toString())
        // Covers the first page; each response or failure hides it again.
        showLoading()
        loadTracks()
        adapter.setOnLoadMoreListener({
            page++
            loadTracks()
        }, rvTracks)
    }

    /**
     * The last argument is the current time in milliseconds, as a string.
     */
    private fun loadTracks() {
        HxmlyApi.getInstance().service
                .queryAlbumTrackRecords(albumId.toString(), page, pageSize, true, "play,comment", System.currentTimeMillis().toString())
                .enqueue(object : Callback<HxmlyEntiry> {
                    override fun onResponse(call: Call<HxmlyEntiry>, response: Response<HxmlyEntiry>) {
                        hideLoading()
                        val data = response.body()?.data
                        // A missing body or data counts as an empty page, which then ends paging
                        // below.
                        val infos = data?.trackDetailInfos ?: emptyList()
                        // Entries without trackInfo are dropped. Each page is appended, never
                        // replaced, and every track's album carries this album's id, title and
                        // cover.
                        tracks.addAll(infos.mapNotNull { it.trackInfo }.map { info ->
                            Track().apply {
                                trackTitle = info.title
                                duration = info.duration
                                coverUrlSmall = info.cover
                                playUrl64 = info.playPath
                                album = SubordinatedAlbum().also {
                                    it.albumId = albumId
                                    it.albumTitle = albumTitle
                                    it.coverUrlLarge = sharePic
                                }
                            }
                        })
                        // Example with pageSize 30 and a total of 75: pages 1 and 2 bring 30 each
                        // (60 < 75, so the footer stays open), and page 3 brings 15, under 30, so
                        // paging ends.
                        adapter.notifyDataSetChanged()
                        // A short page, or all of the album's tracks, ends the paging.
                        if (infos.size < pageSize || tracks.size >= (data?.total ?: 0)) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                    }

                    // A failed later page moves the counter back, so the footer's retry asks for
                    // the same page; page 1 stays at 1.
                    override fun onFailure(call: Call<HxmlyEntiry>, t: Throwable) {
                        hideLoading()
                        if (page > 1) page--
                        adapter.loadMoreFail()
                        ToastUtil.postShortToast(mContext, getString(R.string.network_unavailable))
                    }
                })
    }

    /**
     * Tapping the same track once it is prepared only pauses or resumes it. Any other case
     * releases the old player before making a new one, so only one track plays.
     */
    private fun play(track: Track) {
        val current = player
        if (current != null && track === playingTrack && prepared) {
            if (current.isPlaying) current.pause() else current.start()
            return
        }
        // An empty playUrl64 cannot be played, and the current player keeps going.
        if (track.playUrl64.isEmpty()) {
            ToastUtil.postShortToast(mContext, "暂时无法播放")
            return
        }
        current?.release()
        prepared = false
        // Set before preparation; until prepared turns true, another tap on this track builds a
        // fresh player.
        playingTrack = track
        supportActionBar?.subtitle = track.trackTitle
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            // prepareAsync returns at once, and playback starts only here, when preparation has
            // finished.
            setOnPreparedListener {
                prepared = true
                it.start()
            }
            // Returning true marks the error as handled, so no completion callback follows.
            setOnErrorListener { _, _, _ ->
                prepared = false
                ToastUtil.postShortToast(mContext, "播放失败")
                true
            }
            // If setDataSource throws, the new player stays unprepared, and the next tap on any
            // track replaces it.
            try {
                setDataSource(track.playUrl64)
                prepareAsync()
            } catch (e: Exception) {
                ToastUtil.postShortToast(mContext, "播放失败")
            }
        }
    }

    /**
     * player is cleared after release so nothing later uses the released instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }

    /**
     * Every menu item, including the up arrow, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
