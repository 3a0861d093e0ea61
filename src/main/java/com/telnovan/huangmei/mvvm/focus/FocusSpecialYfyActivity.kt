/*
 * Shows a scrolling list of FocusNews records whose title contains a fixed phrase, fetched from
 * Bmob in pages of pageSize as the user scrolls, along with a cover image and a background
 * picture. Tapping an item opens its url in WebActivity, bumps its counter and stores its objectId
 * in SharedPreferences as the selected id. loadData and the click handler share items and
 * selectedId, so each item's selected flag is kept in step with that one stored id.
 */
package com.telnovan.huangmei.mvvm.focus

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.framework.loadImageWithListener
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.fadeOutAndHide

class FocusSpecialYfyActivity : BaseActivity() {
    companion object {
        fun start(ctx: Activity) = ctx.startActivity(Intent(ctx, FocusSpecialYfyActivity::class.java))
    }

    lateinit var rv: RecyclerView
    lateinit var adapter: SimpleBrvahAdapter
    /**
     * Zero-based page index; the query skips pageSize * page rows, so page 2 skips 40.
     */
    var page = 0
    var items = arrayListOf<FocusNews>()
    var pageSize = 20
    var selectedId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBarFullScreen(true)
        setContentView(R.layout.activity_focus_special_yjy)
        rv = findViewById(R.id.rv)

        findViewById<ImageView>(R.id.iv_yfy_cover).loadImageWithListener("http://image.qiniu.huangmeimi.com/1657425412.jpg")
        findViewById<View>(R.id.rl_yfy_cover).fadeOutAndHide()

        adapter = SimpleBrvahAdapter(R.layout.item_focus_yfy, items)
        rv.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
        adapter.openLoadAnimation(SlideInBottomAnimation())

        // The page is advanced before loading, so each load-more request fetches the next slice.
        adapter.setOnLoadMoreListener({ page++; loadData(); }, rv)
        adapter.setOnItemClickListener { quickAdapter, _, i ->
            WebActivity.launch(ctx, items[i].url, items[i].title)
            /* add count */
            items[i].incrementCounter()
            /* mark selected */
            selectedId = items[i].objectId
            SharedPreferencesUtil.putString("selectedId", selectedId)
            // Recomputing the flag for every item leaves at most the tapped one marked selected.
            items.forEach { it.selected = (it.objectId == selectedId) }
            quickAdapter.notifyDataSetChanged()
        }

        loadData()
        // loadData's callback reads selectedId when results arrive, to flag the stored item in
        // each fetched page.
        selectedId = SharedPreferencesUtil.getString("selectedId")


        /* background  */
        loadBackground()
    }

    private fun loadData() {
        BmobQuery<FocusNews>().apply {
            addWhereNotEqualTo("isDeleted", true)
            addWhereEqualTo("status", 0)
            setLimit(pageSize)
            setSkip(pageSize * page)
            addWhereContains("title", "并非传奇的传奇")
            order("sortOrder")
        }.findObjects(object : FindListener<FocusNews>() {
            override fun done(list: MutableList<FocusNews>?, e: BmobException?) {
                if (e == null && list != null) {
                    // Only the first page clears the list, so later pages append to it.
                    if (page == 0) items.clear()
                    list.forEach { it.selected = it.objectId == selectedId }
                    items.addAll(list)
                }
                // Load-more is completed even on error, so the spinner is not left running.
                adapter.loadMoreComplete()
                // A short page ends paging. For example, 15 results give 15 % 20 = 15 > 0. A full
                // page of 20 gives 0 and allows one more request, which ends paging if it returns
                // nothing.
                if (list == null || list.size == 0 || list.size % pageSize > 0) adapter.loadMoreEnd()
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Fetches one non-deleted HmPic for a fixed artist, ordered by updatedAt. Nothing is shown
     * when no record or no url comes back.
     */
    fun loadBackground() {
        BmobQuery<HmPic>().apply {
            order("updatedAt")
            setLimit(1)
            addWhereEqualTo("isDeleted", false)
            addWhereEqualTo("artist", "严凤英")
        }.findObjects(object : FindListener<HmPic>() {
            override fun done(list: MutableList<HmPic>?, e: BmobException?) {
                if (list != null && list.isNotEmpty()) {
                    val url = list[0]?.url
                    if (url != null) {
                        findViewById<ImageView>(R.id.iv_yfy_bg).loadImageWithListener(url)
                        list[0]?.incrementCounter()
                    }
                }
            }
        })
    }
}
