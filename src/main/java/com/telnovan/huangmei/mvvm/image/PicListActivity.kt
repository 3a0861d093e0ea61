/*
 * Shows HmPic records in a two-column staggered grid that PicListViewModel loads page by page,
 * with pull-to-refresh and load-more wired to the view model's refresh and loadMore. The activity
 * watches the view model's loading flag to toggle the refresh spinner, tell the adapter whether
 * more pages remain, and then redraw the grid. The adapter is handed the view model's pics list
 * itself, so each page the view model appends or clears is what the grid shows. When type is 1 and
 * a user is signed in, a separate count query puts that user's picture total into the toolbar
 * title.
 */
package com.telnovan.huangmei.mvvm.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.appcompat.widget.Toolbar

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobQueryResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SQLQueryListener

import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.utils.showDeleteBmobObjectDialog
import com.telnovan.huangmei.utils.DesignUtil
import com.telnovan.huangmei.views.XSwipeRefreshLayout

/**
 * 图片列表
 * [type]=1 用户图片列表
 * [type]=其他：全部图片列表
 */

class PicListActivity : BaseActivity() {

    lateinit var swipe_refresh: XSwipeRefreshLayout
    lateinit var rv_pic: RecyclerView
    lateinit var viewModel: PicListViewModel
    lateinit var adapter: LivePicAdapter

    companion object {
        /**
         * onCreate reads this extra with a default of 0, so any value other than 1 opens the full
         * picture list.
         */
        @JvmStatic
        fun launch(ctx: Context, type: Int) {
            ctx.startActivity(Intent(ctx, PicListActivity::class.java).apply {
                putExtra("type", type)
            })
        }
    }

    /**
     * Opens the publish screen; when the user comes back, onResume reloads the list, so the new
     * picture can appear.
     */
    fun addPic(view: View) {
        ImagePublishActivity.launch(mContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        window.setStatusBarColor(ContextCompat.getColor(mContext, android.R.color.transparent))
        setContentView(R.layout.activity_pic_list)
        rv_pic = findViewById(R.id.rv_pic) as RecyclerView
        swipe_refresh = findViewById(R.id.swipe_refresh) as XSwipeRefreshLayout
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitle(getString(R.string.fans_moment))

        DesignUtil.setupRefreshLayout(swipe_refresh, 150, 250)
        // The lambda reads viewModel only when a refresh gesture fires, by which time the
        // assignment below has run.
        swipe_refresh.setOnRefreshListener { viewModel.refresh() }

        viewModel = PicListViewModel()
        viewModel.type = intent.getIntExtra("type", 0)
        if (viewModel.type == 1) {
            if (BmobUser.getCurrentUser(User::class.java) != null) {
                //标题显示当前用户的图片总数
                findViewById<Toolbar>(R.id.toolbar).setTitle("图片编辑")
                val cuser = BmobUser.getCurrentUser(User::class.java)
                // The "objectId:displayName" value is the same deleteUser key PicListViewModel
                // filters on for type 1, so the count matches the rows the list shows.
                val cond: String = cuser.objectId.toString() + ":" + cuser.displayName
                val bql = "select count(objectId) from HmPic where deleteUser = ?"
                val countQuery = BmobQuery<HmPic>()
                countQuery.setSQL(bql)
                countQuery.setPreparedParams(arrayOf<Any>(cond))
                countQuery.doSQLQuery(object : SQLQueryListener<HmPic>() {
                    override fun done(result: BmobQueryResult<HmPic>?, e: BmobException?) {
                        // If the query fails, result is null and the title keeps the text set
                        // above, with no count.
                        if (result != null) {
                            findViewById<Toolbar>(R.id.toolbar).setTitle("图片编辑:共计（" + result.count + ")")
                        }
                    }
                })
            }
        }

        // The adapter and viewModel share one list, so the adapter must be notified after each
        // load. The loading callback below does this.
        adapter = LivePicAdapter(mContext, viewModel.pics)
        rv_pic.setAdapter(adapter)
        rv_pic.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        adapter.openLoadAnimation(SlideInBottomAnimation())
        // Runs each time loading flips. On true, the spinner shows only for a first-page load. On
        // false, the spinner stops, the adapter gets loadMoreComplete (more may be requested) or
        // loadMoreEnd (no more pages), and the whole grid is redrawn.
        viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                with(viewModel) {
                    if (loading.get()) {
                        // loadMore raises page to 2 or more before fetching, so scrolling for more
                        // never shows the top refresh spinner.
                        if (page == 1) {
                            swipe_refresh.setRefreshing(true)
                        }
                    } else {
                        swipe_refresh.setRefreshing(false)
                        if (hasMore) adapter.loadMoreComplete()
                        else adapter.loadMoreEnd()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        // The adapter calls loadMore when rv_pic is scrolled near its end; the paging state lives
        // in the view model.
        adapter.setOnLoadMoreListener({ viewModel.loadMore() }, rv_pic)
        // The pager receives the whole list and the tapped index. The tapped record then gets a
        // readCount increment and incrementCounter.
        adapter.setOnItemClickListener { _, _, i ->
            with(viewModel) {
                PicPager2Activity.startWithPicsAndFace(mContext, pics, i)
                pics.get(i).apply {
                    increment("readCount")
                    incrementCounter()
                }
            }
        }
        // Returning true consumes the long press, so no item click follows it.
        adapter.setOnItemLongClickListener { _, _, i ->
            mContext.showDeleteBmobObjectDialog(viewModel.pics.get(i)); true
        }

        ToolbarRoller().attach(findViewById<View>(R.id.toolbar), rv_pic)
        //拦截长按事件
        findViewById<TextView>(R.id.iv_add_pic).setOnLongClickListener { true }
    }

    /**
     * No item id is checked, so selecting any menu item, not just the up arrow, finishes the
     * activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //返回按钮支持
        finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * onResume also runs after onCreate, so this call is the first load as well as the reload each
     * time the screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
