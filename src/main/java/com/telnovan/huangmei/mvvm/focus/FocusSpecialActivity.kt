/*
 * Lists articles from Bmob by read count, highest first, 20 per page, and opens each one in a web
 * page. Pull-to-refresh sets page to 0 and load-more advances it, and both go through loadData.
 * Its callback replaces or extends items and then tells the adapter whether more pages may follow.
 */
package com.telnovan.huangmei.mvvm.focus

import android.app.Activity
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
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter

/**
 * 热门文章：文章按关注度（阅读数）排列，每项显示关注度。
 */
class FocusSpecialActivity : BaseActivity() {
    private val items = ArrayList<FocusNews>()
    private lateinit var adapter: SimpleBrvahAdapter
    private lateinit var swipe: SwipeRefreshLayout
    /**
     * Zero-based page number. Page 0 replaces items and later pages append to them.
     */
    private var page = 0
    private val pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.focus_special)

        val rv = findViewById<RecyclerView>(R.id.rv)
        adapter = SimpleBrvahAdapter(R.layout.item_focus_qqxsl, items)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // page moves on before loading, so the skip passes over the pages already shown.
        adapter.setOnLoadMoreListener({ page++; loadData() }, rv)
        adapter.setOnItemClickListener { _, _, i ->
            WebActivity.launch(this, items[i].url, items[i].title)
            items[i].incrementCounter()
        }
        swipe = findViewById(R.id.swipe)
        swipe.setOnRefreshListener { page = 0; loadData() }
        swipe.isRefreshing = true
        loadData()
    }

    private fun loadData() {
        BmobQuery<FocusNews>().apply {
            addWhereNotEqualTo("isDeleted", true)
            addWhereEqualTo("status", 0)
            // Sorted by readCount, highest first, so the most-read articles come first.
            order("-readCount")
            setLimit(pageSize)
            // Example: page 1 skips 20 articles and fetches the next 20.
            setSkip(pageSize * page)
        }.findObjects(object : FindListener<FocusNews>() {
            override fun done(list: MutableList<FocusNews>?, e: BmobException?) {
                // The answer can arrive after the screen has closed, so this stops before touching
                // its views.
                if (isDestroyed) return
                swipe.isRefreshing = false
                if (e == null && list != null) {
                    // A failed query keeps the items already shown.
                    if (page == 0) items.clear()
                    items.addAll(list)
                }
                // A page shorter than 20, or a null list from a failed query, ends load-more.
                if (list == null || list.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                adapter.notifyDataSetChanged()
            }
        })
    }

    companion object {
        fun start(ctx: Activity) = ctx.startActivity(Intent(ctx, FocusSpecialActivity::class.java))
    }
}
