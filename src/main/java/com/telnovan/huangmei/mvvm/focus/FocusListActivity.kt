/*
 * Shows a paged list of articles from Bmob and opens each one in a web page. onCreate reads the
 * keyword and style from the intent, sets up the adapter, and starts the first load.
 * Pull-to-refresh resets page to 0 and load-more advances it, and both go through loadData. The
 * query keeps articles not marked deleted with status 0, filters titles by the keyword when there
 * is one, and sorts by sortOrder, highest first.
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
 * 文章列表：标题含关键词的文章（没有关键词时为全部文章），按 sortOrder 排列；style 选列表项的样式
 * （0 卡片，1 大图，2 简单一行）。
 */
class FocusListActivity : BaseActivity() {
    private val items = ArrayList<FocusNews>()
    private lateinit var adapter: SimpleBrvahAdapter
    private lateinit var swipe: SwipeRefreshLayout
    private var keyword = ""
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
        keyword = intent.getStringExtra(KEY_KEYWORD) ?: ""
        // A blank keyword adds no title filter and uses the appreciation title.
        title = keyword.ifBlank { getString(R.string.appreciation) }

        // Any style other than 1 or 2 falls back to the card layout.
        val item = when (intent.getIntExtra(KEY_STYLE, 0)) {
            1 -> R.layout.item_focus_big
            2 -> R.layout.item_focus_simple
            else -> R.layout.item_focus
        }
        val rv = findViewById<RecyclerView>(R.id.rv)
        adapter = SimpleBrvahAdapter(item, items)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // The page is advanced before loading, so the query skips every page already shown.
        adapter.setOnLoadMoreListener({ page++; loadData() }, rv)
        adapter.setOnItemClickListener { _, _, i ->
            WebActivity.launch(this, items[i].url, items[i].title)
            items[i].incrementCounter()
        }
        swipe = findViewById(R.id.swipe)
        // Refreshing goes back to page 0, so the answer replaces the whole list.
        swipe.setOnRefreshListener { page = 0; loadData() }
        swipe.isRefreshing = true
        loadData()
    }

    private fun loadData() {
        BmobQuery<FocusNews>().apply {
            addWhereNotEqualTo("isDeleted", true)
            addWhereEqualTo("status", 0)
            if (keyword.isNotBlank()) addWhereContains("title", keyword)
            order("-sortOrder")
            setLimit(pageSize)
            // Example: page 2 skips 40 articles and fetches up to 20 more.
            setSkip(pageSize * page)
        }.findObjects(object : FindListener<FocusNews>() {
            override fun done(list: MutableList<FocusNews>?, e: BmobException?) {
                // The query can answer after the screen has closed, so this stops before touching
                // its views.
                if (isDestroyed) return
                swipe.isRefreshing = false
                if (e == null && list != null) {
                    // A failed query leaves the shown items unchanged.
                    if (page == 0) items.clear()
                    items.addAll(list)
                }
                // A short or failed page ends the list.
                if (list == null || list.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                adapter.notifyDataSetChanged()
            }
        })
    }

    companion object {
        private const val KEY_KEYWORD = "keyword"
        private const val KEY_STYLE = "style"

        /**
         * style picks the item layout in the same way as onCreate.
         */
        fun start(ctx: Activity, keyword: String, style: Int) {
            ctx.startActivity(
                Intent(ctx, FocusListActivity::class.java)
                    .putExtra(KEY_KEYWORD, keyword)
                    .putExtra(KEY_STYLE, style)
            )
        }
    }
}
