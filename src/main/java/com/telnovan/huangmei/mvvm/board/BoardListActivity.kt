/*
 * Shows every board not marked deleted in a vertical list of folding cells and fetches each
 * board's operas when needed. onCreate binds BoardListAdapter to the shared boards list, shows the
 * loading indicator and calls loadBoards. loadBoards refills that list from the server and
 * preloads the first board's operas. A tap tints the toolbar and status bar with the board's
 * colour, then unfolds or folds the cell. Fetched operas are kept on the Board and pushed into the
 * per-board adapter cached in adapterCache under its objectId.
 */
package com.telnovan.huangmei.mvvm.board

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.ramotion.foldingcell.FoldingCell
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.Board
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.QiniuUtil
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.BusinessUtil

/**
 * 专题合集页(看着像是合集,其实是所有专题的列表)
 */
class BoardListActivity : BaseActivity() {
    /**
     * Built in onCreate over the same boards list, so refilling boards and notifying this adapter
     * is how the list changes.
     */
    lateinit var adapter: BoardListAdapter
    var boards = ArrayList<Board>()
    lateinit var rv_board: RecyclerView
    var listener: BaseQuickAdapter.OnItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        val board = boards[position]
        var color: Int
        val bgColor = board.color

        //专题颜色配置
        if (!bgColor.isNullOrEmpty()) {
            color = Color.parseColor(bgColor)
        } else {
            color = ContextCompat.getColor(mContext, R.color.green)
        }

        // The colour is applied on every tap, folding or unfolding, so the bars keep the colour of
        // the last board touched.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(color)
        window.statusBarColor = color

        val folding = view as FoldingCell
        if (!folding.isUnfolded) {
            //展开专题
            incrementCounter(board)
            folding.toggle(false)
            // Operas cached on the board by an earlier load are not fetched again; only a null or
            // empty relatedOperas triggers loadOperas.
            if (board.relatedOperas != null && board.relatedOperas!!.isNotEmpty())
                return@OnItemClickListener
            loadOperas(position, folding)
        } else {
            folding.toggle(false)
        }
    }

    /**
     * Queries operas with isDeleted false, a url and a title, whose boards field contains this
     * board's objectId, highest sortOrder first, then passes them with the ids split from
     * operaString to BizUtil.filterOperasByIds. c indexes boards.
     */
    fun loadOperas(c: Int, cell: FoldingCell? = null) {
        val operaString = boards[c].operaString
        val b = operaString.split(",")
        if (b.isEmpty())
            return
        val q = BmobQuery<Opera>()
        q.order("-sortOrder")
        q.addWhereEqualTo("isDeleted", false)
        q.addWhereExists("url")
        q.addWhereExists("title")
        q.include("sns,acc")
        q.addWhereContains("boards", boards[c].objectId)//查询包含专辑id的所有opera
        q.findObjects(object : FindListener<Opera>() {
            override fun done(list: List<Opera>?, e: BmobException?) {
                // Runs whether or not the query succeeded, so an error or empty result only clears
                // the loading indicator.
                hideLoading()
                if (e == null && list != null && list.isNotEmpty()) {
                    var list1 = BizUtil.filterOperasByIds(list as? ArrayList<Opera>, b.toTypedArray())
                    QiniuUtil.resizeOperaAvatars(list1)
                    // If no adapter is cached under the objectId yet, only relatedOperas is
                    // updated.
                    boards[c].relatedOperas = list1//列表填充好,可以直接根据objectId从缓存中取adapter使用
                    (adapter.adapterCache[boards[c].objectId] as SimpleBrvahAdapter?)?.addData(list1)
                    (adapter.adapterCache[boards[c].objectId] as SimpleBrvahAdapter?)?.notifyDataSetChanged()
                }
            }
        })

    }

    /**
     * Boards come back in descending sort order, skipping records whose isDeleted equals true.
     */
    fun loadBoards() {
        val q = BmobQuery<Board>()
        q.order("-sort")
        q.addWhereNotEqualTo("isDeleted", true)
        q.findObjects(object : FindListener<Board>() {
            override fun done(list: MutableList<Board>?, e: BmobException?) {
                hideLoading()
                // On error or a null list the current boards stay unchanged.
                if (e != null || list == null)
                    return
                boards.clear()
                boards.addAll(list)
                if (boards.isNotEmpty()) {
                    adapter.notifyDataSetChanged()
                    // Preloads the first board's operas before it is tapped; nothing is loaded
                    // when the list is empty.
                    loadOperas(0)
                }
            }
        })
    }

    /**
     * Back first folds any open cells; only a press with every cell folded leaves the screen.
     */
    override fun onBackPressed() {
        if (!BusinessUtil.isAllCellsFolded(rv_board)) {
            BusinessUtil.foldAllCells(rv_board)
        } else
            super.onBackPressed()
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, BoardListActivity::class.java))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        setContentView(R.layout.activity_board_list)
        rv_board = findViewById(R.id.rv_board)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.all_board)
        adapter = BoardListAdapter(mContext, boards)
        rv_board.adapter = adapter
        rv_board.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter.setOnItemClickListener(listener)
        adapter.openLoadAnimation(SlideInBottomAnimation())
        showLoading()
        loadBoards()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than the suggestion entry, including the toolbar's up arrow, closes the
        // activity.
        when (item.getItemId()) {
            R.id.action_board_suggest -> {
                // Feedback passes the tag boardList to BizUtil.sendFeedback; cancel just dismisses
                // the dialog.
                val dialog = AlertDialog.Builder(mContext)
                    .setMessage("我们会定期增加新的唱段专题，也欢迎您告诉我们您感兴趣的专题!")
                    .setCancelable(true)
                    .setPositiveButton("反馈") { di, iii -> BizUtil.sendFeedback(mContext, "boardList") }
                    .setNegativeButton("取消") { _, _ -> run { } }
                    .setTitle(getString(R.string.tip)).create()
                dialog.show()
            }
            else -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
