/*
 * Shows a paged, tag-filtered video list whose data and paging live in VideoListViewModel. The
 * activity hands the model's tags and videos lists to two adapters, then drives loading through
 * refresh and loadNextPage. Results come back only through the model's loading flag: when it drops
 * to false, the callback stops the spinner, opens or ends the load-more footer by hasMore and
 * redraws. With the show_mine extra, onlyMine and the current user are set before the first
 * refresh, so even the first page is filtered.
 */
package com.telnovan.huangmei.mvvm.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bmob.v3.BmobUser

import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.openVideo
import com.telnovan.huangmei.views.XSwipeRefreshLayout

/**
 * All videos, filtered by the type tags above the list; with "show_mine" only the videos the
 * signed-in user liked.
 */
class VideoListActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var tagRecycler: RecyclerView
    private lateinit var swipeRefresh: XSwipeRefreshLayout
    lateinit var viewModel: VideoListViewModel
    lateinit var adapter: VideoImageAdapter
    private lateinit var tagAdapter: SimpleBrvahAdapter

    companion object {
        fun start(ctx: Context, showMine: Boolean = false) {
            ctx.startActivity(Intent(ctx, VideoListActivity::class.java).putExtra("show_mine", showMine))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        window.statusBarColor = Color.parseColor("#00ffffff")
        setContentView(R.layout.activity_video_list)
        recyclerView = findViewById(R.id.rv_video)
        tagRecycler = findViewById(R.id.rv_tags)
        swipeRefresh = findViewById(R.id.swipe)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel = VideoListViewModel()
        if (intent.getBooleanExtra("show_mine", false)) {
            viewModel.onlyMine = true
            viewModel.user = BmobUser.getCurrentUser(User::class.java)
            title = "我喜欢的视频"
        } else {
            title = getString(R.string.video)
        }

        tagAdapter = SimpleBrvahAdapter(R.layout.item_simple_tag, viewModel.tags)
        tagAdapter.openLoadAnimation(ScaleInAnimation())
        tagRecycler.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        tagRecycler.adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, position ->
            // Tapping the current tag does nothing; another tag reloads from the first page.
            if (viewModel.tags[position].isChecked) return@setOnItemClickListener
            viewModel.tags.forEach { it.isChecked = false }
            viewModel.tags[position].isChecked = true
            tagAdapter.notifyDataSetChanged()
            // An earlier tag may have ended paging with loadMoreEnd; re-enabling it lets the new
            // tag page again.
            adapter.setEnableLoadMore(true)
            swipeRefresh.isRefreshing = true
            viewModel.refresh()
        }

        // The tag listener above uses adapter, which is assigned here before any tap can reach it.
        adapter = VideoImageAdapter(ctx, viewModel.videos)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        adapter.openLoadAnimation(SlideInBottomAnimation())
        adapter.setOnItemClickListener { _, view, position ->
            openVideo(viewModel.videos[position], view)
        }
        // Runs on every change of loading, but only the change to false is handled, so both a
        // refresh and a page load end here.
        viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (viewModel.loading.get()) return
                swipeRefresh.isRefreshing = false
                // The model's hasMore decides whether the footer allows another page or shows the
                // end.
                if (viewModel.hasMore) adapter.loadMoreComplete() else adapter.loadMoreEnd()
                adapter.notifyDataSetChanged()
            }
        })
        swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        swipeRefresh.isRefreshing = true
        viewModel.refresh()
        // Registered after the first refresh; the adapter asks for the next page through
        // loadNextPage as the list reaches its end.
        adapter.setOnLoadMoreListener({ viewModel.loadNextPage() }, recyclerView)
    }

    /**
     * Every menu item, including the up arrow, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
