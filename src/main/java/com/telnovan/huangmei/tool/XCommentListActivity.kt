/*
 * Pages through every comment stored in Bmob, with its user included, into the comments list that
 * the adapter shows. The page counter is shared by pull-to-refresh, load-more and the query
 * callback: refresh resets it to 1, load-more raises it before querying, and a failed later page
 * lowers it again. The activity itself is handed to the adapter as its extra. The open and delete
 * methods act on one comment, and deleting only sets its isDeleted flag on the server.
 */
package com.telnovan.huangmei.tool

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.UpdateListener

import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.SnsComment
import com.telnovan.huangmei.entity.SnsInfo
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.sns.SnsActivity
import com.telnovan.huangmei.mvvm.video.VideoPlayActivity
import com.telnovan.huangmei.utils.Constants
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.views.XSwipeRefreshLayout

/**
 * Comment review for the app's keepers: every comment, newest first, deleted ones included, with
 * links to the post or video it belongs to and a delete (hide) action.
 */
class XCommentListActivity : BaseActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefresh: XSwipeRefreshLayout
    private lateinit var adapter: SimpleBrvahAdapter
    private val comments = ArrayList<SnsComment>()
    /**
     * 1-based: the query skips pageSize * (page - 1) rows, so page 3 skips 100 and asks for rows
     * 101 to 150.
     */
    private var page = 1
    private val pageSize = 50

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, XCommentListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_x_comment_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "评论管理"
        recyclerView = findViewById(R.id.rv_comments)
        swipeRefresh = findViewById(R.id.swipe)
        adapter = SimpleBrvahAdapter(R.layout.item_comments_x, comments)
        adapter.extra = this
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        swipeRefresh.setOnRefreshListener {
            page = 1
            loadComments()
        }
        // Shows the spinner for the first load; the query callback hides it whether the load
        // succeeds or fails.
        swipeRefresh.isRefreshing = true
        loadComments()
        adapter.setOnLoadMoreListener({
            page++
            loadComments()
        }, recyclerView)
    }

    private fun loadComments() {
        BmobQuery<SnsComment>()
                .include("user")
                .order("-createdAt")
                .setLimit(pageSize)
                .setSkip(pageSize * (page - 1))
                .findObjects(object : FindListener<SnsComment>() {
                    override fun done(list: MutableList<SnsComment>?, e: BmobException?) {
                        swipeRefresh.isRefreshing = false
                        if (list == null || e != null) {
                            // A failed later page steps back, so the next load-more asks for the
                            // same page again; page 1 never goes below 1.
                            if (page > 1) page--
                            adapter.loadMoreFail()
                            return
                        }
                        // Page 1 replaces the list, so a refresh does not add the same comments
                        // twice.
                        if (page == 1) comments.clear()
                        comments.addAll(list)
                        adapter.notifyDataSetChanged()
                        // A short page, e.g. 30 of 50, ends loading. A full page keeps it open, so
                        // a last page of exactly 50 leads to one more request, which returns
                        // fewer.
                        if (list.size < pageSize) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                    }
                })
    }

    fun openSns(comment: SnsComment) {
        // A comment without a linked post opens nothing; the post screen gets an SnsInfo carrying
        // only its objectId.
        val id = comment.snsInfo?.objectId ?: return
        val sns = SnsInfo()
        sns.objectId = id
        startActivity(Intent(mContext, SnsActivity::class.java).putExtra(Constants.KEY_DATA, sns))
    }

    fun openVideo(comment: SnsComment) {
        VideoPlayActivity.openVideoById(mContext, comment.videoInfo?.objectId)
    }

    fun deleteComment(comment: SnsComment) {
        // A comment already marked deleted gets no dialog.
        if (comment.isDeleted) return
        AlertDialog.Builder(mContext)
                .setMessage("确定删除这条评论？")
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                    comment.isDeleted = true
                    // The flag is set locally first so the update sends it; on failure it is set
                    // back, keeping the row as the server has it.
                    comment.update(object : UpdateListener() {
                        override fun done(e: BmobException?) {
                            if (e == null) {
                                adapter.notifyDataSetChanged()
                            } else {
                                comment.isDeleted = false
                                ToastUtil.postShortToast(mContext, "删除失败: " + e.message)
                            }
                        }
                    })
                }
                .show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, the up arrow included, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
