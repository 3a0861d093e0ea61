/*
 * Shows a paged, pull-to-refresh list of dramas loaded from a repository, with feed ads mixed into
 * the same list. onCreate builds the adapter and ad loader, then calls fetchDramas(0). A refresh
 * asks for page 0 again, and the adapter's load-more callback asks for page + 1. The single dramas
 * list backs the adapter. The loading flag drops any fetch that starts while another is still
 * running. Names are wrapped in 《》 when loaded and unwrapped before the detail screen opens, and
 * onDestroy releases the ads.
 */
package com.telnovan.huangmei.mvvm.drama

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.FeedAdLoader
import com.telnovan.huangmei.bmob.DramaBmobRepository
import com.telnovan.huangmei.bmob.DramaRepository
import com.telnovan.huangmei.entity.Drama
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.mvvm.DramaWithAdAdapter
import com.telnovan.huangmei.mvvm.search.SearchActivity
import com.telnovan.huangmei.utils.DesignUtil
import com.telnovan.huangmei.utils.SysUtil
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.views.XSwipeRefreshLayout
import kotlinx.coroutines.launch

class DramasActivity : BaseActivity() {

    companion object {
        fun start(ctx: Activity) {
            ctx.startActivity(Intent(ctx, DramasActivity::class.java))
        }
    }

    // Holds dramas and, after the first page, the feed ads placed between them
    private val dramas = ArrayList<Any>()
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv) }
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val refreshLayout: XSwipeRefreshLayout by lazy { findViewById<XSwipeRefreshLayout>(R.id.refresh) }
    private val tagAll: TextView by lazy { findViewById<TextView>(R.id.tag_all) }
    private val tag36Big: TextView by lazy { findViewById<TextView>(R.id.tag_36big) }
    private val tag72Small: TextView by lazy { findViewById<TextView>(R.id.tag_72small) }
    val tagContainer: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.tag_container) }

    private lateinit var adapter: DramaWithAdAdapter

    /**
     * A page that returns fewer than this many items is treated as the last one, and load-more
     * stops.
     */
    val pageSize = 20
    /**
     * Index of the last page that loaded with items. It only advances after a non-empty result, so
     * a failed or empty request is asked for again as the same page + 1.
     */
    var page = 0
    /**
     * Set before the coroutine starts and cleared in its finally block, so overlapping calls to
     * fetchDramas are ignored.
     */
    private var loading = false
    /**
     * Never assigned here, so every request passes null as the category.
     */
    private var categoryId: Int? = null
    private lateinit var feedAdLoader: FeedAdLoader
    private val repository: DramaRepository = DramaBmobRepository()

    /**
     * Page 0 replaces the list and later pages append to it. For example, after pages 0 and 1 of
     * 20 dramas each, the list holds 40 dramas plus ads, page is 1, and the next load-more
     * requests page 2.
     */
    fun fetchDramas(requestedPage: Int) {
        if (loading) return
        loading = true
        lifecycleScope.launch {
            try {
                val list = repository.fetchDramaList(requestedPage, pageSize, categoryId)
                // The activity may have closed while the suspend call ran, so the views are not
                // touched; the finally block still clears loading.
                if (isFinishing || isDestroyed) return@launch
                refreshLayout.isRefreshing = false
                if (list.isNotEmpty()) {
                    // The list is cleared only once new data has arrived, so a failed refresh
                    // keeps the old rows on screen.
                    if (requestedPage == 0) dramas.clear()
                    // Each name is converted to simplified characters and wrapped in 《》;
                    // onItemClick strips the marks again.
                    list.forEach { drama ->
                        drama.name = "《${drama.name.toSimplified()}》"
                    }
                    dramas.addAll(list)
                    if (requestedPage == 0) {
                        // Runs only on page 0 loads (the first load and every refresh), and is
                        // given the full list and the adapter.
                        feedAdLoader.bindAds(dramas, adapter)
                    }
                    adapter.notifyDataSetChanged()
                    page = requestedPage
                    // For example, 15 items with a pageSize of 20 ends load-more.
                    if (list.size < pageSize) {
                        adapter.loadMoreEnd()
                    }
                } else {
                    // An empty page 0 means there are no dramas at all, so the list is emptied and
                    // page is reset. An empty later page only ends load-more.
                    if (requestedPage == 0) {
                        dramas.clear()
                        adapter.notifyDataSetChanged()
                        adapter.loadMoreEnd()
                        page = 0
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            } catch (e: Throwable) {
                SysUtil.log(e.message.toString())
                if (isFinishing || isDestroyed) return@launch
                refreshLayout.isRefreshing = false
                // A failed later page is reported through loadMoreFail, while a failed page 0 ends
                // load-more.
                if (requestedPage > 0) adapter.loadMoreFail() else adapter.loadMoreEnd()
            } finally {
                loading = false
            }
        }
    }

    fun setupAdapter() {
        adapter = DramaWithAdAdapter(dramas)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        adapter.setOnItemClickListener(object : DramaWithAdAdapter.OnItemClickListener {
            override fun onItemClick(i: Int) {
                // The position indexes the mixed list, so ad entries are skipped and only Drama
                // items open the detail screen.
                val o = dramas[i]
                if (o is Drama) {
                    o.name?.let { DramaDetailActivity.start(ctx, it.replace("《", "").replace("》", "")) }
                }
            }
        })
        adapter.setOnLoadMoreListener(object : DramaWithAdAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                if (loading) return
                fetchDramas(page + 1)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dramas)
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        transparentStatusBarFullScreen(true)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "剧目大全"
        ToolbarRoller().attach(toolbar, recyclerView)
        // This must run before fetchDramas(0), because the page-0 success path calls bindAds;
        // setupAdapter must also run first, since adapter is lateinit.
        feedAdLoader = FeedAdLoader.create(this)
        setupAdapter()
        DesignUtil.setRefreshOffset(refreshLayout, 250, 450)
        refreshLayout.setOnRefreshListener {
            fetchDramas(0)
        }
        tagContainer.visibility = View.GONE
        // Shows the spinner for the first load; both the success path and the failure path turn it
        // off.
        refreshLayout.isRefreshing = true
        fetchDramas(0)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_search -> SearchActivity.start(mContext)
            }
            // Returns true for every item, so all menu clicks count as handled, though only search
            // acts.
            true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_drama_list, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards against onCreate failing before the loader was assigned. The ads are released
        // from the same list they were placed into.
        if (::feedAdLoader.isInitialized) {
            feedAdLoader.destroyAds(dramas)
        }
    }

}
