/*
 * Shows a paged three-column grid of face patterns loaded from Bmob, filtered either by a search
 * keyword or by a chosen category tag. The search button, the tag clicks and the adapter's
 * load-more callback all change the shared keyword, category and page fields and then call
 * loadPatterns. loadPatterns builds one query from those fields. Its callback either replaces or
 * appends to the patterns list, which is the same list the adapter shows. The options menu opens
 * an info dialog, starts a WeChat mini-program share, or closes the screen.
 */
package com.telnovan.huangmei.mvvm.fp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.loadImageWithListener
import com.telnovan.huangmei.framework.ToolbarRoller
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.getTrimmedText
import com.telnovan.huangmei.utils.showToast
import com.telnovan.huangmei.utils.toast
import com.telnovan.huangmei.views.flowlayout.TagFlowLayout
import com.telnovan.huangmei.wxapi.MinaUtil
import com.telnovan.huangmei.wxapi.isWechatInstalled

/**
 * 全部脸谱
 */
class FacePatternListActivity : BaseActivity() {

    /**
     * Both views are looked up on first use, which is in showLoading; that runs only after
     * setContentView in onCreate.
     */
    val loadingLayout by lazy { findViewById<LinearLayout>(R.id.ll_face_loading) }
    val loadingImage by lazy { findViewById<ImageView>(R.id.iv_face_loading) }


    lateinit var tagFlowLayout: TagFlowLayout
    private lateinit var topLayout: LinearLayout
    private lateinit var searchEdit: EditText
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: SimpleBrvahAdapter
    lateinit var inflater: LayoutInflater

    /**
     * The adapter is built on this same list, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    val patterns = arrayListOf<FacePattern>()
    /**
     * One-based page number; the query skips pageSize * (page - 1) rows, so page 3 skips 60.
     */
    var page = 1
    val pageSize = 30
    private var keyword = ""

    /**
     * A keyword equal to one of these keys filters by the numeric colorType instead of doing a
     * text search.
     */
    private val colorIds = hashMapOf(
            "红" to 1,
            "黑" to 2,
            "白" to 3,
            "黄" to 4,
            "蓝" to 5,
            "绿" to 6,
            "金" to 7,
            "银" to 8,
            "彩" to 9)

    /**
     * The first entry applies no category filter; the last matches patterns that have no tags
     * field at all.
     */
    private val categories = arrayListOf(
            "全部", "三国群英", "封神演义",
            "春秋战国", "神怪西游", "梁山好汉",
            "杨门忠烈", "隋唐英豪", "施公案",
            "楚汉争霸", "三侠五义", "其他"
    )

    var category = "全部"


    companion object {
        fun start(ctx: Context) {
            val intent = Intent(ctx, FacePatternListActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    private fun loadPatterns() {
        // Deleted rows and rows without an image are always excluded. A keyword is either an exact
        // colorType match or an OR of substring matches on tags, character and playName. The
        // category condition is added to that, and results are sorted by level descending, then
        // colorType.
        val query = BmobQuery<FacePattern>()
                .addWhereNotEqualTo("isDeleted", true)
                .addWhereExists("image")
                .apply {
                    if (keyword.isNotBlank()) {
                        if (colorIds.containsKey(keyword)) {
                            addWhereEqualTo("colorType", colorIds[keyword])
                        } else {
                            val list = arrayListOf<BmobQuery<FacePattern>>()
                            list.add(BmobQuery<FacePattern>().addWhereContains("tags", keyword))
                            list.add(BmobQuery<FacePattern>().addWhereContains("character", keyword))
                            list.add(BmobQuery<FacePattern>().addWhereContains("playName", keyword))
                            or(list)
                        }
                    }
                    if (category != "全部") {
                        if (category == "其他") {
                            addWhereDoesNotExists("tags")
                        } else {
                            addWhereContains("tags", category)
                        }
                    }
                }
                .order("-level,colorType")
                .setLimit(pageSize)
                .setSkip(pageSize * (page - 1))

        query.findObjects(object : FindListener<FacePattern>() {
            override fun done(list: List<FacePattern>?, e: BmobException?) {
                hideLoading()
                adapter.loadMoreComplete()
                // Clearing only on page 1 makes a new search or category replace the grid, while
                // later pages append. It runs before the result is checked, so a failed first page
                // leaves the grid empty.
                if (page == 1)
                    patterns.clear()
                if (list != null && list.isNotEmpty() && e == null) {
                    list.forEach { facepattern ->
                        if (facepattern.thumbnail.isBlank() && facepattern.image.isNotBlank())
                            facepattern.thumbnail = facepattern.image + "?imageView2/0/w/300/h/300"
                    }

                    patterns.addAll(list)
                    adapter.notifyDataSetChanged()
                    // A short page means no more rows; a full page of exactly 30 leaves load-more
                    // on and the next request comes back empty, which ends it.
                    if (list.size < pageSize)
                        adapter.loadMoreEnd(false)
                } else {
                    if (e != null) {
                        showToast("加载失败，请稍后重试")
                        // Stepping the page back makes the next load-more retry the same page; a
                        // failed first page only shows the toast.
                        if (page > 1) {
                            page--
                            adapter.loadMoreFail()
                        }
                    } else {
                        // An empty result without an error means the previous page was the last
                        // one.
                        adapter.loadMoreEnd(false)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        transparentNavigationbar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_pattern_list)

        tagFlowLayout = findViewById(R.id.tagFlowLayout)
        topLayout = findViewById(R.id.ll_top)
        searchEdit = findViewById(R.id.et_search)
        recyclerView = findViewById(R.id.rv)
        inflater = layoutInflater
        // The categories as tags: choosing one shows its patterns from the first page; like a
        // search, it is not combined with the keyword.
        tagFlowLayout.setAdapter(FacePatternTagAdapter(categories).also { it.activity = this })
        tagFlowLayout.setOnTagClickListener { _, position, _ ->
            category = categories[position]
            keyword = ""
            page = 1
            loadPatterns()
            true
        }

        window.statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)


        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.facepattern_all)


        /* RecyclerView */
        adapter = SimpleBrvahAdapter(R.layout.item_facepattern_horizontal, patterns)
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        adapter.openLoadAnimation(SlideInBottomAnimation())
        // The page is advanced before loading; loadPatterns steps it back if that page fails.
        adapter.setOnLoadMoreListener({ ++page;loadPatterns() }, recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            FacePatternActivity.start(ctx, patterns[position])
        }

        searchEdit.hint = "请输入搜索关键词"

        /* ToolbarRoller */
        val roller = ToolbarRoller()
        roller.attach(topLayout, recyclerView)

        // The loading overlay is hidden in the query callback, whether the load succeeds or fails.
        showLoading()
        loadPatterns()

        // The top bar's height is known only after layout, so the list padding is set in a posted
        // runnable; the extra bottom padding is 80dp in pixels. Rows placed before it move down
        // under the bar.
        topLayout.post {
            recyclerView.setPadding(0, topLayout.height, 0, (80 * ScreenUtils.getDensity(ctx)).toInt())
            recyclerView.scrollToPosition(0)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_face_pattern, menu)
        // The second menu item is hidden when WeChat is not installed.
        if (!ctx.isWechatInstalled())
            menu.getItem(1).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_info -> {
                androidx.appcompat.app.AlertDialog.Builder(mContext)
                        .setMessage(getString(R.string.face_intro).trimIndent())
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.okay), { _, _ -> })
                        .setTitle("")
                        .show()
                // The dialog is shown, but false is returned instead of marking the item as
                // handled.
                false
            }
            R.id.action_mina -> {
                toast("正在生成分享信息，请稍候...", ctx)
                MinaUtil.shareMina(ctx)
                super.onOptionsItemSelected(item)
            }
            else -> {
                // Any other item, including the toolbar's up arrow, closes the screen.
                finish()
                super.onOptionsItemSelected(item)
            }
        }
    }


    /**
     * Takes a View, so it can be bound as a layout click handler. Blank input only shows a toast
     * and focuses the field. Otherwise the category is reset to the first entry, the keyword is
     * replaced, and the list reloads from page 1 after scrolling to the top.
     */
    fun searchFp(view: View) {
        if (searchEdit.getTrimmedText().length == 0) {
            showToast("请输入搜索内容")
            searchEdit.requestFocus()
        } else {
            category = categories[0]
            category = "全部"
            keyword = searchEdit.getTrimmedText()

            page = 1
            recyclerView.post { recyclerView.smoothScrollToPosition(0) }
            loadPatterns()
        }
    }

    override fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
        loadImageWithListener(loadingImage,"http://images.example/1764385483.gif")
    }

    override fun hideLoading() {
        loadingLayout.visibility = View.GONE
    }


}
