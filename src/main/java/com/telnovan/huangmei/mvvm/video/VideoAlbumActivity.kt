/*
 * Shows the videos of one album. onCreate reads the album HmVideo from the intent, wires the list
 * and starts loadVideos. loadVideos asks Bmob for the videos that point to the album and are not
 * deleted, then replaces the contents of videos and notifies the adapter. Pull-to-refresh runs the
 * same query again, and tapping a row opens that video.
 */
package com.telnovan.huangmei.mvvm.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.utils.openVideo
import com.telnovan.huangmei.views.XSwipeRefreshLayout

/**
 * The videos of one album (an HmVideo of type 1): the videos whose albumId is the album's
 * objectId, in the album's order.
 */
class VideoAlbumActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefresh: XSwipeRefreshLayout
    private lateinit var album: HmVideo
    /**
     * Handed to the adapter and indexed by the click listener; loadVideos changes it only together
     * with notifyDataSetChanged.
     */
    private val videos = ArrayList<HmVideo>()
    private lateinit var adapter: VideoImageAdapter

    companion object {
        fun start(ctx: Context, album: HmVideo) {
            ctx.startActivity(Intent(ctx, VideoAlbumActivity::class.java).putExtra("album", album))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        window.statusBarColor = Color.parseColor("#00ffffff")
        setContentView(R.layout.activity_video_list_single)
        recyclerView = findViewById(R.id.rv_video)
        swipeRefresh = findViewById(R.id.swipe)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // start puts this extra, and the cast needs it to be present.
        album = intent.getSerializableExtra("album") as HmVideo
        title = album.title
        adapter = VideoImageAdapter(ctx, videos)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.openLoadAnimation(SlideInBottomAnimation())
        adapter.setOnItemClickListener { _, view, position -> openVideo(videos[position], view) }
        swipeRefresh.setOnRefreshListener { loadVideos() }
        // Shows the spinner for the first load; done clears it whether the query succeeded or
        // failed.
        swipeRefresh.isRefreshing = true
        loadVideos()
    }

    private fun loadVideos() {
        // At most 500 videos, highest order first, leaving out those with isDeleted true.
        BmobQuery<HmVideo>()
                .addWhereEqualTo("albumId", album.objectId)
                .addWhereNotEqualTo("isDeleted", true)
                .order("-order")
                .setLimit(500)
                .findObjects(object : FindListener<HmVideo>() {
                    override fun done(list: MutableList<HmVideo>?, e: BmobException?) {
                        swipeRefresh.isRefreshing = false
                        // On an error or a null list the earlier contents stay on screen.
                        if (list == null || e != null) return
                        videos.clear()
                        videos.addAll(list)
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    /**
     * Every menu item, including the up arrow enabled in onCreate, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
