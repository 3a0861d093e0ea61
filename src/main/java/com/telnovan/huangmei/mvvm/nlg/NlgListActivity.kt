/*
 * Lists knowledge items from Bmob, newest first, twenty per page, with pull-to-refresh and
 * load-more at the end of the list. When opened with an id, it first fetches that single item and
 * then loads page 0 with the item on top. The item stays in first across later pages and
 * refreshes, so it stays on top and is filtered out of every fetched page. page is the only paging
 * state: load-more increments it before loadData, refresh resets it to 0, and loadData clears the
 * list only when page is 0.
 */
package com.telnovan.huangmei.mvvm.nlg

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
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.toSimplified

/**
 * 戏曲知识：一条条知识（文字和图），新的在前。从某条知识打开时，这一条排在最前面。
 */
class NlgListActivity : BaseAdActivity() {
    private val items = ArrayList<Knowledge>()
    private lateinit var adapter: SimpleBrvahAdapter
    private lateinit var swipe: SwipeRefreshLayout
    /**
     * The item opened by id; null when no id was given or it was not found.
     */
    private var first: Knowledge? = null
    private var page = 0
    private val pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.knowledge)

        val rv = findViewById<RecyclerView>(R.id.rv)
        adapter = SimpleBrvahAdapter(R.layout.item_nlg, items)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // page rises before the query, so loadData skips the items already shown.
        adapter.setOnLoadMoreListener({ page++; loadData() }, rv)
        swipe = findViewById(R.id.swipe)
        swipe.setOnRefreshListener { page = 0; loadData() }
        swipe.isRefreshing = true

        val id = intent.getStringExtra(KEY_ID)
        // With an id, loadData runs only once the single item has arrived, so first is set before
        // page 0 is built.
        if (id.isNullOrBlank()) loadData() else loadFirst(id)
        interstitialAdLoad(true)
    }

    private fun loadFirst(id: String) {
        BmobQuery<Knowledge>().addWhereEqualTo("objectId", id)
            .findObjects(object : FindListener<Knowledge>() {
                override fun done(list: MutableList<Knowledge>?, e: BmobException?) {
                    // A failure or an unknown id leaves first null, and the list loads without a
                    // pinned item.
                    first = list?.firstOrNull()
                    loadData()
                }
            })
    }

    private fun loadData() {
        BmobQuery<Knowledge>().apply {
            addWhereEqualTo("isDeleted", false)
            order("-createdAt")
            setLimit(pageSize)
            // Example: page 2 skips 40 items and asks for the next 20, items 41 to 60.
            setSkip(pageSize * page)
        }.findObjects(object : FindListener<Knowledge>() {
            override fun done(list: MutableList<Knowledge>?, e: BmobException?) {
                // A late answer after the screen closed is dropped before any view is touched.
                if (isDestroyed) return
                swipe.isRefreshing = false
                if (e == null && list != null) {
                    if (page == 0) {
                        items.clear()
                        first?.let { items.add(it) }
                    }
                    // The knowledge opened from elsewhere is already first, so it is not listed twice.
                    items.addAll(list.filter { it.objectId != first?.objectId }
                        .onEach { it.content = it.content.toSimplified() })
                }
                // A null or short page, such as 13 of 20, ends load-more. A page of 20 that
                // contained the pinned item shows only 19 but still counts as full, so paging goes
                // on.
                if (list == null || list.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                adapter.notifyDataSetChanged()
            }
        })
    }

    companion object {
        private const val KEY_ID = "id"

        fun start(ctx: Context, id: String? = null) {
            ctx.startActivity(Intent(ctx, NlgListActivity::class.java).putExtra(KEY_ID, id))
        }
    }
}
