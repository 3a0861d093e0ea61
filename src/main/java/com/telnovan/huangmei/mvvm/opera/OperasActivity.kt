/*
 * Shows one tab per genre, each holding a ResFragment that lists the arias of that genre
 * ("operaByGenre"). The tabs come from the Paper cache under "genres" when it is non-empty.
 * Otherwise they wait for the Bmob fetch of undeleted genres, highest order first. Every
 * successful, non-empty fetch rewrites the cache, but it builds the tabs only when there was no
 * cache.
 */
package com.telnovan.huangmei.mvvm.opera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.google.android.material.tabs.TabLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.genre.Genre
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.utils.toSimplified
import io.paperdb.Paper

/**
 * 唱段大全：按流派分页，每个流派一页唱段（ResFragment "operaByGenre"）。
 */
class OperasActivity : BaseActivity() {
    /**
     * Parallel to fragments: the genre and fragment at one position belong together, which the
     * pager's title and item lookups rely on.
     */
    private val genres = ArrayList<Genre>()
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res_tabs)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.opera_operas)

        // The cached genres show at once and the fetch only refreshes the cache for the next
        // visit; without a cache the tabs wait for the fetch.
        val cached = Paper.book().read<ArrayList<Genre>>("genres")
        if (!cached.isNullOrEmpty()) showGenres(cached)
        // true only when nothing was cached, so showGenres runs once, from the cache or from the
        // fetch, never from both.
        fetchGenres(cached.isNullOrEmpty())
    }

    private fun fetchGenres(show: Boolean) {
        BmobQuery<Genre>().apply {
            addWhereEqualTo("isDeleted", false)
            order("-order")
        }.findObjects(object : FindListener<Genre>() {
            override fun done(list: MutableList<Genre>?, e: BmobException?) {
                if (e != null || list.isNullOrEmpty()) return
                Paper.book().write("genres", ArrayList(list))
                // The answer may come after the screen closed; the cache is still written, but no
                // tabs are built then.
                if (show && !isFinishing && !isDestroyed) showGenres(list)
            }
        })
    }

    private fun showGenres(list: List<Genre>) {
        // It appends rather than replaces, so a second call would duplicate every tab; the flag in
        // onCreate prevents that.
        genres.addAll(list)
        genres.forEach { fragments.add(ResFragment.create2(it.name, "operaByGenre")) }
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = SectionsPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
        viewPager.offscreenPageLimit = 1
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Titles are simplified only here; ResFragment gets each genre name as fetched.
         */
        override fun getPageTitle(position: Int): CharSequence = genres[position].name.toSimplified()

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, OperasActivity::class.java))
        }
    }
}
