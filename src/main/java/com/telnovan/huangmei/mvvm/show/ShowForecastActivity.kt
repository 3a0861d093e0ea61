/*
 * Lists upcoming shows from Bmob page by page, with pull-to-refresh and load-more. shows is the
 * single backing list: the adapter is built on it, loadShows fills it, and item clicks read it by
 * position. page holds the paging state. A refresh resets it to 0, load-more raises it before
 * calling loadShows, and the query skips pageSize * page rows.
 */
package com.telnovan.huangmei.mvvm.show

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.toSimplified

/**
 * 演出预告：还没开演的演出，按开演时间排列；点一场演出看详情。
 */
class ShowForecastActivity : BaseActivity() {
    private val shows = ArrayList<HmShow>()
    private lateinit var adapter: SimpleBrvahAdapter
    private lateinit var swipe: SwipeRefreshLayout
    /**
     * Zero-based page index; for example, page 2 skips 40 shows.
     */
    private var page = 0
    private val pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.show_info)

        val rv = findViewById<RecyclerView>(R.id.rv)
        adapter = SimpleBrvahAdapter(R.layout.item_show_forecast, shows)
        // The rows hand their button clicks to this activity, as in the search results.
        adapter.extra = this
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // page is raised before the query so that setSkip already targets the next page.
        adapter.setOnLoadMoreListener({ page++; loadShows() }, rv)
        adapter.setOnItemClickListener { _, _, i -> ShowForecastDetailActivity.start(this, shows[i]) }
        swipe = findViewById(R.id.swipe)
        swipe.setOnRefreshListener { page = 0; loadShows() }
        swipe.isRefreshing = true
        loadShows()
    }

    private fun loadShows() {
        BmobQuery<HmShow>().apply {
            addWhereEqualTo("isDeleted", false)
            // Only shows whose timeStamp is now or later, compared with the device clock at the
            // moment of the query.
            addWhereGreaterThanOrEqualTo("timeStamp", System.currentTimeMillis())
            order("timeStamp")
            setLimit(pageSize)
            setSkip(pageSize * page)
        }.findObjects(object : FindListener<HmShow>() {
            override fun done(list: MutableList<HmShow>?, e: BmobException?) {
                // The reply can arrive after the activity is gone; its views are then left alone.
                if (isDestroyed) return
                swipe.isRefreshing = false
                if (e == null && list != null) {
                    // Page 0 replaces the list and later pages append to it; a failed query leaves
                    // the list unchanged.
                    if (page == 0) shows.clear()
                    // Texts are converted to simplified script in place before they are shown.
                    shows.addAll(list.onEach {
                        it.title = it.title.toSimplified()
                        it.orgName = it.orgName.toSimplified()
                        it.theater = it.theater.toSimplified()
                        it.city = it.city.toSimplified()
                    })
                }
                // A short or missing page ends load-more: with pageSize 20, a reply of 12 shows is
                // the last page, and a failed query (list null) also stops paging.
                if (list == null || list.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                adapter.notifyDataSetChanged()
            }
        })
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, ShowForecastActivity::class.java))
        }
    }
}
