/*
 * Shows a history screen with two tabs, each backed by a ResFragment created with the "::history"
 * source and a category key ("opera" or "acc"). onCreate fills two parallel lists, categories for
 * tab titles and fragments for pages, in the same order. The inner SectionsPagerAdapter looks both
 * up by position, so the lists must stay the same length and order. The TabLayout is bound only
 * after the adapter is set, so each tab takes its text from getPageTitle.
 */
package com.telnovan.huangmei.mvvm.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.search.ResCategory
import com.telnovan.huangmei.mvvm.search.ResFragment

class ResHistoryActivity : BaseActivity() {
    /**
     * Index i here gives the title for fragments[i]; if this list were shorter than fragments,
     * getPageTitle would throw IndexOutOfBoundsException.
     */
    val categories = ArrayList<ResCategory>()
    val fragments = ArrayList<Fragment>()

    lateinit var pagerAdapter: SectionsPagerAdapter
    lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res_history)
        viewPager = findViewById(R.id.view_pager)
        setSupportActionBar(findViewById(R.id.toolbar))
        // A failure in these window bar calls is only printed, and the rest of onCreate still
        // runs.
        try {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(mContext, R.color.colorPrimary)
            window.navigationBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.title = getString(R.string.res_history)

        categories.add(ResCategory().apply { this.title = getString(R.string.opera) })
        categories.add(ResCategory().apply { this.title = getString(R.string.accompaniment) })

        fragments.add(
            ResFragment.newInstance("::history", "opera")
        )
        fragments.add(
            ResFragment.newInstance("::history", "acc")
        )

        // The adapter is created after both lists are filled, because getCount and getItem read
        // them directly.
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        val tabs: TabLayout = findViewById(R.id.tabs)
        tabs.setupWithViewPager(viewPager)
        // With two fragments the limit is 1, so the tab that is not shown stays loaded. ViewPager
        // raises any value below 1 to 1.
        viewPager.offscreenPageLimit = fragments.size - 1
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, ResHistoryActivity::class.java))
        }
    }

    /**
     * Being inner, it reads the activity's lists and returns the same fragment instances rather
     * than creating new ones.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence? {
            return categories[position].title
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

}
