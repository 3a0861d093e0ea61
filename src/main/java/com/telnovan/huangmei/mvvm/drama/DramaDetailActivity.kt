/*
 * Shows one drama's detail page: it takes a name, fetches the matching Drama through
 * DramaBmobRepository in a coroutine, then fills the header views, a description dialog and a
 * four-tab pager of ResFragment lists. fetchDramaInfo assigns drama before bindDramaInfo, the info
 * click listener and initTabs run, because all of them read that lateinit field. On a null result
 * it hands the name to SearchResActivity and closes. Tab titles and fragments sit in two parallel
 * lists that the inner pager adapter indexes by the same position.
 */
package com.telnovan.huangmei.mvvm.drama

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.DramaBmobRepository
import com.telnovan.huangmei.entity.Drama
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.loadImageWithDefaults
import com.telnovan.huangmei.mvvm.search.ResCategory
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.utils.AppType
import com.telnovan.huangmei.utils.toTraditional
import com.telnovan.huangmei.wxapi.MinaUtil
import com.telnovan.huangmei.wxapi.isWechatInstalled
import kotlinx.coroutines.launch
import kotlin.math.min

class DramaDetailActivity : BaseActivity() {
    companion object {
        /**
         * A blank name adds no extra, so the opened screen fetches nothing. A non-blank name is
         * converted with toTraditional before it is stored under "name".
         */
        fun start(ctx: Context, name: String) {
            val i = Intent(ctx, DramaDetailActivity::class.java)
            if (!name.isBlank()) {
                i.putExtra("name", name.toTraditional())
            }
            ctx.startActivity(i)
        }
    }

    private var pagerAdapter: SectionsPagerAdapter? = null
    /**
     * Only fetchDramaInfo assigns this. bindDramaInfo and showDescDialog read it without a check,
     * so they must run after that assignment.
     */
    lateinit var drama: Drama
    private val repository = DramaBmobRepository()
    var categories: List<ResCategory> = emptyList()
        private set
    var fragments: List<ResFragment> = emptyList()
        private set
    private var dramaName: String = ""

    private fun initTabs() {
        val name = drama.name
        // A null or blank name stops tab setup, so the create2 call further down always gets a
        // name.
        if (name.isNullOrBlank()) return

        // mapOf keeps insertion order, so categories and fragments line up by index, with the
        // first title paired with "pic". If two titles resolve to the same text, the later entry
        // replaces the earlier one and fewer tabs result.
        val catTitleEn = mapOf(
                getString(R.string.image) to "pic",
                getString(R.string.appreciation) to "mpByKeyword",
                getString(R.string.opera) to "opera",
                getString(R.string.show) to "show"
        )

        categories = catTitleEn.keys.map { ResCategory().apply { title = it } }
        fragments = catTitleEn.values.map { ResFragment.create2(name, it) }

        val viewPager: ViewPager = findViewById(R.id.view_pager)
        val tabs: TabLayout = findViewById(R.id.tabs)
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        tabs.setupWithViewPager(viewPager)
        // With four fragments this is min(3, 1) = 1, so one page on each side of the current tab
        // stays loaded.
        viewPager.offscreenPageLimit = min(fragments.size - 1, 1)
    }

    /**
     * Every override indexes fragments or categories, relying on initTabs having filled both to
     * the same length before the adapter is attached.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return categories[position].title
        }
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }

    fun fetchDramaInfo(name: String) {
        // lifecycleScope cancels this coroutine if the activity is destroyed before fetchDrama
        // returns.
        lifecycleScope.launch {
            val pair = repository.fetchDrama(name)
            if (pair != null) {
                drama = pair
                bindDramaInfo()
                findViewById<TextView>(R.id.tv_drama_info)
                    .setOnClickListener { showDescDialog() }
                initTabs()
            } else {
                // When no drama matches, the user is sent to a search for the same name and this
                // screen closes.
                SearchResActivity.start(this@DramaDetailActivity, name)
                finish()
            }
        }
    }

    fun bindDramaInfo() {
        findViewById<TextView>(R.id.tv_drama_name).text = "《" + drama.name.toTraditional() + "》"
        findViewById<TextView>(R.id.tv_drama_name_2).text = "《" + drama.name.toTraditional() + "》"
        // The label depends on which AppType value equals "ping". One branch maps category 1 or 2,
        // the other maps ageType strings, and any other value leaves the text empty.
        findViewById<TextView>(R.id.tv_special).text = if ("ping" == AppType.HMM.value) {
            when (drama.category) {
                1 -> "【三十六本大戏之一】"
                2 -> "【七十二本小戏之一】"
                else -> ""
            }
        } else if ("ping" == AppType.JING.value) {
            when (drama.ageType) {
                "tradition" -> "传统戏"
                "modern" -> "现代戏"
                "smallTheater" -> "小剧场戏剧"
                else -> ""
            }
        } else ""
        findViewById<TextView>(R.id.tv_type).text = drama.createType
        drama.image?.let {
            val banner: ImageView = findViewById(R.id.iv_banner)
            banner.loadImageWithDefaults(it)
        }
    }

    fun showDescDialog() {
        val contentView = layoutInflater.inflate(R.layout.dialog_drama_info, null)
        val webView = contentView.findViewById<WebView>(R.id.webview)
        // A null desc leaves the WebView blank, but the dialog still opens.
        drama.desc?.let { webView.loadDataWithBaseURL(null, it, "text/html; charset=utf-8", "UTF-8", null) }
        AlertDialog.Builder(this)
                .setTitle("剧情简介")
                .setView(contentView)
                .setPositiveButton("关闭") { di, i -> dismissDialog(di, i) }
                .create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drama_detail)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        transparentStatusBarFullScreen()
        title = ""

        // With no name extra, nothing is fetched and drama stays uninitialized. Tapping share in
        // that state does nothing.
        intent.getStringExtra("name")?.let { fetchDramaInfo(it) }

        // The icon is shown only when WeChat is installed, and is set to GONE otherwise.
        findViewById<ImageView>(R.id.iv_share)?.run {
            if (this@DramaDetailActivity.isWechatInstalled()) {
                visibility = View.VISIBLE
                setOnClickListener {
                    if (this@DramaDetailActivity::drama.isInitialized) {
                        MinaUtil.shareToMina(this@DramaDetailActivity, MinaUtil.ResType.DRAMA, drama)
                    }
                }
            } else {
                visibility = View.GONE
            }
        }
    }
}
