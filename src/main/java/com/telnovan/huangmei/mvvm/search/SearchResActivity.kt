/*
 * Shows the search results for one keyword as a tabbed pager, with one ResFragment per resource
 * kind. onCreate reads the keyword from the intent and closes at once if it is missing or blank.
 * It then fills the parallel lists categories and fragments through addTab. SectionsPagerAdapter
 * reads both lists by position, so a title and its fragment must be added together and in the same
 * order. Six tabs are always added, and the video, news and audio tabs depend on the group,
 * review, channel and stored settings. The adapter is attached only after every tab has been
 * added.
 */
package com.telnovan.huangmei.mvvm.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.utils.Channel
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.isChannel
import com.telnovan.huangmei.utils.isPingInAllGroups
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.toSimplified

/**
 * 搜索结果：关键词在各类资源里的结果，一类一个标签页（ResFragment）。
 */
class SearchResActivity : BaseAdActivity() {
    /**
     * Tab titles, held index by index with fragments; addTab is the only place that writes to
     * either list.
     */
    private val categories = ArrayList<ResCategory>()
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res_tabs)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // start, open and openSearch all put the keyword under KEY_KEYWORD and may pass null,
        // which the check below catches.
        val keyword = intent.getStringExtra(KEY_KEYWORD)
        if (keyword.isNullOrBlank()) {
            finish()
            return
        }
        // Only the title is converted to simplified script; each fragment gets the keyword as it
        // was typed.
        title = keyword.toSimplified()

        // The second argument names the resource kind that the tab's ResFragment searches; the
        // order of these calls is the order of the tabs.
        addTab(R.string.opera, ResFragment.create2(keyword, "opera"))
        addTab(R.string.accompaniment, ResFragment.create2(keyword, "acc"))
        addTab(R.string.show, ResFragment.create2(keyword, "show"))
        addTab(R.string.appreciation, ResFragment.create2(keyword, "mpByKeyword"))
        addTab(R.string.image, ResFragment.create2(keyword, "pic"))
        addTab(R.string.knowledge, ResFragment.create2(keyword, "nlg"))
        // Videos and news follow the same switches as on the troupe page.
        if (isPingInAllGroups() && !isReviewing() && SharedPreferencesUtil.getInt("should_show_videos") > 0) {
            addTab(R.string.video, ResFragment.create2(keyword, "video"))
        }
        if (isChannel(Channel.GOOGLE) && SharedPreferencesUtil.getBoolean("should_search_news")) {
            addTab(R.string.news, ResFragment.create2(keyword, "news"))
        }
        // Ximalaya tracks, which ResXmlyFragment searches only while its switch is "api".
        if (SharedPreferencesUtil.getString("xmly_search_switch") == "api") {
            addTab(R.string.audio, ResFragment.create2(keyword, "xmly"))
        }

        val viewPager: ViewPager = findViewById(R.id.view_pager)
        // The adapter answers its count and pages from the two lists, so every addTab call above
        // must come before this line.
        viewPager.adapter = SectionsPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
        // Keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1
        // The results page has its own interstitial (AdUtil.getSearchResAdIdForActivity).
        interstitialAdLoad(true)
    }

    /**
     * Appends a title and its fragment at the same index; getCount uses fragments.size, so adding
     * to only one list would shift the titles against the pages.
     */
    private fun addTab(titleRes: Int, fragment: Fragment) {
        categories.add(ResCategory().apply { title = getString(titleRes) })
        fragments.add(fragment)
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence = categories[position].title

        /**
         * Returns the fragment instance created in onCreate for that position.
         */
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size
    }

    companion object {
        private const val KEY_KEYWORD = "keyword"

        /**
         * A null keyword is passed through as it is; onCreate then finishes immediately.
         */
        fun start(ctx: Context, keyword: String?) {
            ctx.startActivity(Intent(ctx, SearchResActivity::class.java).putExtra(KEY_KEYWORD, keyword))
        }

        fun open(ctx: Context, keyword: String?) = start(ctx, keyword)

        fun openSearch(ctx: Context, keyword: String?) = start(ctx, keyword)
    }
}
