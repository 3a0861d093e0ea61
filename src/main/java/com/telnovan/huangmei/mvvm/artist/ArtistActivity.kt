/*
 * onCreate takes the Artist from the intent if there is one, and otherwise looks one up by name
 * through fetchArtist. Both paths end in showArtist, which fills the header and then calls
 * initTabs. categories and fragments grow in step through addTab, and SectionsPagerAdapter reads
 * both by the same index, so each title stays paired with its page.
 */
package com.telnovan.huangmei.mvvm.artist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import com.telnovan.huangmei.framework.loadImage
import com.telnovan.huangmei.mvvm.search.ResCategory
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.isPingInAllGroups
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.utils.toTraditional

/**
 * 名家页：头图、姓名、流派、行当、所在院团和专长，下面按类分页列出名家的唱段、图片、演出和视频。
 * 只给了名字时先按名字查出名家，查不到就改为搜索这个名字。
 */
class ArtistActivity : BaseActivity() {
    /**
     * Set only by showArtist, and nothing reads it before that runs.
     */
    private lateinit var artist: Artist
    private val categories = ArrayList<ResCategory>()
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_artist)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""

        // A passed Artist wins over a name and skips the lookup.
        val given = intent.getSerializableExtra(KEY_ARTIST) as? Artist
        if (given != null) {
            showArtist(given)
        } else {
            val name = intent.getStringExtra(KEY_NAME)
            // With neither an Artist nor a name there is nothing to show, so the screen closes.
            if (name.isNullOrBlank()) {
                finish()
                return
            }
            fetchArtist(name)
        }
    }

    private fun fetchArtist(name: String) {
        BmobQuery<Artist>().apply {
            addWhereEqualTo("name", name)
            // Deleted rows are left out, and only the first match is used.
            addWhereNotEqualTo("isDeleted", true)
            setLimit(1)
        }.findObjects(object : FindListener<Artist>() {
            override fun done(list: MutableList<Artist>?, e: BmobException?) {
                // The query answers asynchronously; if the screen has gone in the meantime, its
                // views are left untouched.
                if (isFinishing || isDestroyed) return
                // A null list and an empty one both give null here, so either leads to the search
                // instead.
                val found = list?.firstOrNull()
                if (found != null) {
                    showArtist(found)
                } else {
                    // The search gets the simplified form of the traditional name that was
                    // queried.
                    SearchResActivity.start(this@ArtistActivity, name.toSimplified())
                    finish()
                }
            }
        })
    }

    private fun showArtist(a: Artist) {
        artist = a
        // The displayed text is turned into simplified script, while artist.name itself stays as
        // read for the tabs.
        val name = artist.name.toSimplified()
        title = name
        findViewById<TextView>(R.id.tv_name).text = name
        // Null and blank parts drop out before joining: genre "A", role "" and orgName "B" show as
        // "A · B".
        findViewById<TextView>(R.id.tv_info).text =
            listOf(artist.genre, artist.role, artist.orgName)
                .filter { !it.isNullOrBlank() }
                .joinToString(" · ") { it.toSimplified() }
        findViewById<TextView>(R.id.tv_special).apply {
            text = artist.special.toSimplified()
            // Hidden when the specialty is null or blank, so no empty line is left.
            visibility = if (artist.special.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        findViewById<ImageView>(R.id.iv_avatar).loadImage(artist.avatar)
        // An artist without a banner shows the avatar in its place, as in the result lists.
        findViewById<ImageView>(R.id.iv_banner).loadImage(
            if (artist.banner.isNullOrBlank()) artist.avatar else artist.banner
        )
        // The tabs search by the traditional form, the same form start passes names in.
        initTabs(artist.name.toTraditional())
    }

    /**
     * The tabs appear in the order they are added: opera, image, show, then video when allowed.
     */
    private fun initTabs(name: String) {
        addTab(R.string.opera, ResFragment.create2(name, "opera", "artist"))
        addTab(R.string.image, ResFragment.create2(name, "pic", "artist"))
        addTab(R.string.show, ResFragment.create2(name, "show", "artist"))
        // Videos follow the same switches as on the troupe and search pages.
        if (isPingInAllGroups() && !isReviewing() && SharedPreferencesUtil.getInt("should_show_videos") > 0) {
            addTab(R.string.video, ResFragment.create2(name, "video", "artist"))
        }
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = SectionsPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(viewPager)
        // ViewPager keeps one page on each side of the current one alive.
        viewPager.offscreenPageLimit = 1
    }

    private fun addTab(titleRes: Int, fragment: Fragment) {
        categories.add(ResCategory().apply { title = getString(titleRes) })
        fragments.add(fragment)
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence = categories[position].title

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size
    }

    companion object {
        private const val KEY_ARTIST = "artist"
        private const val KEY_NAME = "name"

        /**
         * Opens the artist given, or else the one of that name; names are looked up in
         * traditional script, as the artists are stored.
         */
        fun start(ctx: Context, artist: Artist? = null, name: String = "") {
            val intent = Intent(ctx, ArtistActivity::class.java)
            if (artist != null) intent.putExtra(KEY_ARTIST, artist)
            // Both extras may be set; onCreate uses the Artist first.
            if (name.isNotBlank()) intent.putExtra(KEY_NAME, name.toTraditional())
            ctx.startActivity(intent)
        }
    }
}
