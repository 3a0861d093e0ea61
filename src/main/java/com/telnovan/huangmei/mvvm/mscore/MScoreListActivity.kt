/*
 * Shows a paged, pull-to-refresh list of OperaScore records from Bmob. pageIndex decides which
 * page loadScores requests: refreshing resets it to 0, and each load-more step raises it by one.
 * The callback clears items for page 0, appends results after filling in a cover image, and ends
 * load-more when a page comes back short. Tapping a row opens MScoreActivity with that record's
 * objectId.
 */
package com.telnovan.huangmei.mvvm.mscore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.OperaScore
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.DesignUtil
import com.telnovan.huangmei.views.XSwipeRefreshLayout

class MScoreListActivity : BaseActivity() {

    companion object {
        fun start(ctx: Activity
        ) {
            ctx.startActivity(Intent(ctx, MScoreListActivity::class.java))
        }
    }
    private lateinit var rv: RecyclerView
    /**
     * The adapter is built over this same list, so changing it and then notifying updates the
     * rows.
     */
    val items = ArrayList<OperaScore>()
    lateinit var adapter: SimpleBrvahAdapter
    /**
     * Zero-based page number, and 0 means a fresh first page.
     */
    var pageIndex = 0
    val pageSize = 20
    val refreshLayout: XSwipeRefreshLayout by lazy {
        findViewById(R.id.refresh)
    }

    private fun loadScores() {
        val query = BmobQuery<OperaScore>()

        query.setLimit(pageSize)
        // For example pageIndex 2 skips 40 records and fetches records 41 to 60.
        query.skip = pageIndex * pageSize
        // The leading minus sorts by the order field in descending order.
        query.order("-order")
        query.addWhereEqualTo("isDeleted", false)

        query.findObjects(object : FindListener<OperaScore?>() {
            override fun done(list: List<OperaScore?>?, e: BmobException?) {
                // Both spinners stop whatever the outcome.
                refreshLayout.isRefreshing = false
                adapter.loadMoreComplete()
                // The list is cleared for page 0 even when the request failed, which leaves the
                // list empty in that case.
                if (pageIndex == 0) {
                    items.clear()
                }
                // Rolling back means the next load-more asks for the same page again. For example,
                // a failure at page 3 goes back to 2, and the next scroll raises it to 3 again.
                if (e != null && pageIndex > 0) {
                    pageIndex--
                }
                if (e == null && !list.isNullOrEmpty()) {
                    list.forEach { score ->
                        score?.coverImage = score?.resolveCoverImage().orEmpty()
                    }
                    items.addAll(list as List<OperaScore>)
                }
                adapter.notifyDataSetChanged()
                // A short page, say 13 records against 20, marks the end of the list. On error
                // list is null, so load-more stays open.
                list?.size?.let {
                    if (it < pageSize) {
                        adapter.loadMoreEnd()
                    }
                }
            }
        })
    }

    /**
     * Uses coverImage when it is non-empty, otherwise the first comma entry of image, so
     * "a.jpg,b.jpg" gives "a.jpg".
     */
    private fun OperaScore.resolveCoverImage(): String {
        return coverImage.takeIf {
            it.isNullOrEmpty().not()
        } ?: image.split(",")[0]
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mscore_list)

        window.statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        transparentStatusBarFullScreen(true)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.hot_music_score)

        DesignUtil.setupRefreshLayout(refreshLayout, 250, 450)

        // A refresh restarts from the first page, and loadScores then clears the old items.
        refreshLayout.setOnRefreshListener {
            pageIndex = 0
            loadScores()
        }

        rv = findViewById(R.id.rv)

        ToolbarRoller().attach(findViewById<View>(R.id.toolbar), rv)

        adapter = SimpleBrvahAdapter(
            R.layout.item_music_score,
            items
        )
        var llm = LinearLayoutManager(
            mContext,
            LinearLayoutManager.VERTICAL,
            false
        )
        rv.layoutManager = llm
        rv.adapter = adapter
        rv.setHasFixedSize(true)
        adapter.openLoadAnimation(SlideInBottomAnimation())
        // position indexes items directly because the adapter shows exactly that list.
        adapter.setOnItemClickListener { _, _, position ->
            val score = items[position]
            MScoreActivity.start(mContext, score.objectId)
        }

        // The spinner shows during the first load, and loadScores turns it off.
        refreshLayout.isRefreshing = true
        loadScores()

        // Each load-more request moves one page forward; pageIndex is rolled back if the fetch
        // fails.
        adapter.setOnLoadMoreListener({
            pageIndex++
            loadScores()
        }, rv)
    }
}
