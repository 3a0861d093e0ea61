/*
 * Opens a genre by name as two tabs, artists and operas, each a ResFragment built from the name
 * and a query kind. categories holds the tab titles and fragments holds the pages at the same
 * index. SectionsPagerAdapter reads both lists, so they must grow together. A blank or missing
 * name closes the screen before any tab is made.
 */
package com.telnovan.huangmei.mvvm.genre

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
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.search.ResCategory
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.utils.toSimplified

/**
 * 一个流派：流派的名家和唱段，各一页。
 */
class GenreActivity : BaseActivity() {
    private val categories = ArrayList<ResCategory>()
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res_tabs)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val name = intent.getStringExtra(KEY_NAME)
        if (name.isNullOrBlank()) {
            finish()
            return
        }
        title = name.toSimplified()

        categories.add(ResCategory().apply { title = getString(R.string.artist) })
        // The raw name, not the simplified title, is passed to the query.
        fragments.add(ResFragment.create2(name, "artist"))
        categories.add(ResCategory().apply { title = getString(R.string.opera) })
        fragments.add(ResFragment.create2(name, "operaByGenre"))

        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = SectionsPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
    }

    /**
     * Both lists are filled in onCreate before this adapter is set, so getCount returns 2.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence = categories[position].title

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size
    }

    companion object {
        private const val KEY_NAME = "name"

        /**
         * name must not be blank, otherwise the screen closes at once.
         */
        fun start(ctx: Context, name: String) {
            ctx.startActivity(Intent(ctx, GenreActivity::class.java).putExtra(KEY_NAME, name))
        }
    }
}
