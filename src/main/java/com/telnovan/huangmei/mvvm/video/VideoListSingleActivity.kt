/*
 * Shows a paged, pull-to-refresh list of the videos of one vType, with the title and type read
 * from the launching intent. onCreate wires the adapter to the shared videos list, and loadVideos
 * fills that list one page at a time. Load-more raises page before calling loadVideos, while
 * refresh resets page to 1. The query callback replaces the list when page is 1 and appends to it
 * otherwise, so both paths depend on the same page counter.
 */
package com.telnovan.huangmei.mvvm.video

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.utils.DesignUtil
import com.telnovan.huangmei.utils.openVideo
import com.telnovan.huangmei.views.XSwipeRefreshLayout

class VideoListSingleActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefresh: XSwipeRefreshLayout
    /**
     * The activity owns this list and hands the same instance to the adapter, so it is changed in
     * place and followed by notifyDataSetChanged.
     */
    var videos = ArrayList<HmVideo>()
        private set
    lateinit var adapter: VideoImageAdapter
    private var vType = 0
    private var title = ""
    /**
     * Pages start at 1, and the query skips pageSize * (page - 1) rows: page 3 with pageSize 5
     * skips 10.
     */
    var page = 1
        private set
    var pageSize = 5
        private set

    private fun loadVideos() {
        BmobQuery<HmVideo>()
                .addWhereEqualTo("vType", vType)
                .addWhereNotEqualTo("isDeleted", true)
                .setLimit(pageSize)
                .setSkip(pageSize * (page - 1))
                .order("order")
                .findObjects(object : FindListener<HmVideo?>() {
                    override fun done(list: MutableList<HmVideo?>?, e: BmobException?) {
                        // Both progress indicators are stopped first, so they reset whether the
                        // request succeeds or fails.
                        swipeRefresh.isRefreshing = false
                        adapter.loadMoreComplete()
                        if (list == null || e != null) {
                            // Never lowered below 1, so a failed first load or refresh requests
                            // page 1 again next time.
                            if (page > 1) page--
                            return
                        }
                        // A short page, such as 3 rows when pageSize is 5, means no more data and
                        // stops further load-more calls.
                        if (list.size < pageSize) {
                            adapter.loadMoreEnd()
                        }
                        if (page == 1) {
                            // Page 1 comes from the first load or a refresh, so old rows are
                            // replaced rather than appended.
                            videos.clear()
                        }
                        videos.addAll(list.filterNotNull())
                        adapter.notifyDataSetChanged()
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        // An alpha of 00 makes the status bar colour fully transparent.
        window.statusBarColor = Color.parseColor("#00ffffff")
        setContentView(R.layout.activity_video_list_single)
        recyclerView = findViewById(R.id.rv_video)
        swipeRefresh = findViewById(R.id.swipe)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        vType = intent.getIntExtra("vType",0)
        setTitle(intent.getStringExtra("title"))
        DesignUtil.suppressLayout(swipeRefresh)
        // The refresh spinner starts 200 px and ends 300 px from the top, with scaling enabled.
        swipeRefresh.setProgressViewOffset(true, 200, 300)
        ToolbarRoller().attach(findViewById(R.id.toolbar),recyclerView)
        // The adapter shares the videos list, so later changes to it show up after
        // notifyDataSetChanged.
        adapter = VideoImageAdapter(ctx, videos)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        adapter.openLoadAnimation(SlideInBottomAnimation())
        // `page` is raised before the request and lowered again if the request fails.
        adapter.setOnLoadMoreListener({
            page++
            loadVideos()
        }, recyclerView)
        adapter.setOnItemClickListener({ adapter_, view_, position ->
            openVideo(videos[position], view_)
        })
        // The spinner is shown by hand because the first load is not started by a pull gesture.
        swipeRefresh.isRefreshing = true
        loadVideos()
        swipeRefresh.setOnRefreshListener {
            page = 1
            loadVideos()
        }
    }

    companion object {
        /**
         * The extra keys here must match the "title" and "vType" keys that onCreate reads.
         */
        fun start(context: Activity, title: String, vType: Int) {
            val intent = Intent(context, VideoListSingleActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("vType", vType)
            context.startActivity(intent)
        }
    }
}
