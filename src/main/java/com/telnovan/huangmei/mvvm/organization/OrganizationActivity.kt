/*
 * Shows one organization's profile header above a tabbed pager of resource lists. onCreate binds
 * the views, then takes the organization from the intent extra, or else queries Bmob by id or by
 * name. A failed or empty query opens a name search and closes this screen. Once the organization
 * is set, populateViews fills the header and calls setupTabs, which builds the parallel categories
 * and fragments lists that SectionsPagerAdapter reads by position. Click handlers sit in the
 * companion as static functions that take the activity explicitly.
 */
package com.telnovan.huangmei.mvvm.organization

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.google.android.material.tabs.TabLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.framework.loadImageWithDefaults
import com.telnovan.huangmei.mvvm.search.ResCategory
import com.telnovan.huangmei.mvvm.search.ResFragment
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.utils.Channel
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.isChannel
import com.telnovan.huangmei.utils.isPingInAllGroups
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.toast
import com.telnovan.huangmei.utils.toSimplified
import com.telnovan.huangmei.utils.toTraditional
import com.telnovan.huangmei.wxapi.MinaUtil
import com.telnovan.huangmei.wxapi.isWechatInstalled
import kotlin.math.min

class OrganizationActivity : BaseAdActivity() {

  lateinit var tabLayout: TabLayout
  lateinit var artistShareIcon: ImageView
  lateinit var addressView: TextView
  lateinit var cityView: TextView
  lateinit var descView: TextView
  lateinit var logoView: ImageView
  lateinit var nameView: TextView
  lateinit var name2View: TextView
  lateinit var bannerView: ImageView
  lateinit var webIcon: ImageView
  lateinit var viewPager: ViewPager
  lateinit var pagerAdapter: SectionsPagerAdapter
  private lateinit var organization: Organization
  /**
   * Tab titles, which must stay index-aligned with fragments because the adapter reads both lists
   * at the same position.
   */
  private val categories = ArrayList<ResCategory>()
  private val fragments = ArrayList<ResFragment>()

  var items = ArrayList<Any>()
  var page = 1
  var pageSize = 20
  var query = ""

  fun getCategories(): ArrayList<ResCategory> {
    return categories
  }

  fun getFragments(): ArrayList<ResFragment> {
    return fragments
  }

  /**
   * Builds one query: an equality on id when orgId is given, and, when name is given, an OR of
   * substring matches on name and name2; only the first result is used.
   */
  private fun queryOrganization(orgId: String = "", name: String = "") {
    val query = BmobQuery<Organization>()
    if (!orgId.isNullOrBlank()) {
      query.addWhereEqualTo("id", orgId)
    }
    if (!name.isNullOrBlank()) {
      // strip title suffixes before matching against the organization names
      val name1 = name.replace("(前)", "", ignoreCase = false)
        .replace("(院长)", "", ignoreCase = false)
      // For example, "X(院长)" becomes "X", which matches any organization whose name or name2
      // contains X.
      val queries = ArrayList<BmobQuery<Organization>>()
      queries.add(BmobQuery<Organization>().addWhereContains("name", name1))
      queries.add(BmobQuery<Organization>().addWhereContains("name2", name1))
      query.or(queries)
    }
    query.findObjects(object : FindListener<Organization>() {
      override fun done(list: List<Organization>?, e: BmobException?) {
        // On error or no rows, opens a resource search for the name and closes this screen; for an
        // id-only lookup the name passed on is empty.
        if (e == null && list != null && list.isNotEmpty()) {
          setOrganization(list[0])
          populateViews()
        } else {
          SearchResActivity.open(ctx, name)
          finish()
        }
      }
    })
  }

  fun getOrganization(): Organization {
    return organization
  }

  fun setOrganization(t: Organization) {
    this.organization = t
  }

  // Tapping the city shows the weather WeatherService saved on the organization, if any.
  fun showTemperature(view: View) {
    // Returns silently when no weather string is stored or it fails to parse.
    val weather = organization.weatherInfo ?: return
    toast("${organization.city.toSimplified()} ${weather.cond_txt} ${weather.tmp}${getString(R.string.centigrade)}", ctx)
  }

  companion object {

    /**
     * Opens webHome in WebActivity with the organization name and cover; populateViews wires this
     * up only when webHome is non-blank.
     */
    @JvmStatic
    fun onWebClick(activity: OrganizationActivity, view: View) {
      WebActivity.launch(
        activity.ctx,
        activity.organization.webHome,
        activity.organization.name,
        activity.organization.cover
      )
    }

    @JvmStatic
    fun onDescClick(activity: OrganizationActivity, view: View) {
      // Shows the full description, trimmed and converted to simplified characters, in a
      // cancellable dialog.
      AlertDialog.Builder(activity.mContext)
        .setMessage(activity.organization.desc.trim().toString().toSimplified())
        .setCancelable(true)
        .setPositiveButton(activity.getString(R.string.okay)) { di, i -> onDialogOk(di, i) }
        .setTitle(activity.getString(R.string.info)).show()
    }

    @JvmStatic
    fun onShareClick(activity: OrganizationActivity, view: View) {
      activity.shareOrganization()
    }

    @JvmStatic
    fun onDialogOk(di: DialogInterface, i: Int) {

    }

    /**
     * Each argument becomes an extra only when present, and the name is converted to traditional
     * characters first; onCreate checks the organization extra first, then id, then name.
     */
    fun start(
      ctx: Context,
      orgId: String = "",
      name: String = "",
      organization: Organization? = null
    ) {
      val intent = Intent(ctx, OrganizationActivity::class.java).apply {
        if (orgId.isNotBlank())
          putExtra("id", orgId)
        if (name.isNotBlank())
          putExtra("name", toTraditional(name))
        if (organization != null)
          putExtra("organization", organization)
      }
      ctx.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    transparentStatusBarFullScreen(true)
    setContentView(R.layout.activity_org_new)
    tabLayout = findViewById(R.id.tabs)
    artistShareIcon = findViewById(R.id.iv_artist_share)
    addressView = findViewById(R.id.tv_address)
    cityView = findViewById(R.id.tv_city)
    descView = findViewById(R.id.tv_org_desc)
    logoView = findViewById(R.id.iv_org_logo)
    nameView = findViewById(R.id.tv_org_name)
    name2View = findViewById(R.id.tv_org_name2)
    bannerView = findViewById(R.id.iv_banner)
    webIcon = findViewById(R.id.iv_org_web)
    viewPager = findViewById(R.id.view_pager)

    // A serialized organization is shown at once with no query; if no extra is present at all, the
    // header and tabs stay empty.
    val organization1 = intent.getSerializableExtra("organization") as? Organization
    if (organization1 != null) {
      setOrganization(organization1)
      populateViews()
    } else {
      val orgId = intent.getStringExtra("id")
      if (orgId != null) {
        queryOrganization(orgId)
      } else {
        val name = intent.getStringExtra("name")
        if (name != null) {
          queryOrganization(name = name)
        }
      }
    }

    // Toolbar and ads are set up without waiting for the asynchronous query to return.
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    initAds()

  }

  /**
   * Runs once the organization is known, either from onCreate or from the query callback; it must
   * run only once per activity because setupTabs appends to the shared lists.
   */
  private fun populateViews() {
    if (!organization.webHome.isBlank()) {
      webIcon.visibility = View.VISIBLE
      webIcon.setOnClickListener { onWebClick(this, it) }
    }
    loadImageWithDefaults(bannerView, organization.cover)
    nameView.text = organization.name.toSimplified()
    name2View.text = organization.name2.toSimplified()
    if (!organization.logoImg.isBlank()) {
      loadImageWithDefaults(logoView, organization.logoImg)
    }
    descView.text = organization.desc.toSimplified()
    descView.setOnClickListener { onDescClick(this, it) }
    cityView.text = organization.city.toSimplified()
    addressView.text = organization.address.toSimplified()
    // The share icon needs WeChat installed and a saved record, meaning a non-null objectId.
    if (ctx.isWechatInstalled() && organization.objectId != null) {
      artistShareIcon.visibility = View.VISIBLE
      artistShareIcon.setOnClickListener { onShareClick(this, it) }
    } else {
      artistShareIcon.visibility = View.GONE
    }
    setupTabs()
  }

  /**
   * Each optional tab adds its title here and its fragment below, under the same condition and in
   * the same order, which keeps categories[i] paired with fragments[i].
   */
  private fun setupTabs() {
    val category1 = ResCategory()
    category1.title = getString(R.string.artist)
    this.categories.add(category1)
    val category2 = ResCategory()
    category2.title = getString(R.string.show)
    this.categories.add(category2)
    if (organization.wxmp.isNotBlank()) {
      val category3 = ResCategory()
      category3.title = getString(R.string.wechat)
      categories.add(category3)
    }
    // The video tab needs all three conditions: isPingInAllGroups, not reviewing, and a positive
    // should_show_videos preference.
    if (isPingInAllGroups() && !ctx.isReviewing() && SharedPreferencesUtil.getInt("should_show_videos") > 0) {
      val category3 = ResCategory()
      category3.title = getString(R.string.video)
      this.categories.add(category3)
    }
    if (isChannel(Channel.GOOGLE) && SharedPreferencesUtil.getBoolean("should_search_news")) {
      val category3 = ResCategory()
      category3.title = getString(R.string.news)
      this.categories.add(category3)
    }

    // The artist, show and video tabs search by name with name2 as the extra; the WeChat tab
    // searches by the wxmp value instead.
    val query = organization.name

    val tabFragment = ResFragment.create2(query, "artist", extra = organization.name2)
    fragments.add(tabFragment)
    val tabFragment2 = ResFragment.create2(query, "show", extra = organization.name2)
    fragments.add(tabFragment2)

    // This condition must match the one that added the WeChat title, or titles and fragments shift
    // out of step.
    if (organization.wxmp.isNotBlank()) {
      val mpName = organization.wxmp
      val tabFragment3 = ResFragment.create2(mpName, "mp")
      fragments.add(tabFragment3)
    }

    if (isPingInAllGroups() && !ctx.isReviewing() && SharedPreferencesUtil.getInt("should_show_videos") > 0) {
      val tabFragment4 = ResFragment.create2(query, "video", extra = organization.name2)
      fragments.add(tabFragment4)
    }

    if (isChannel(Channel.GOOGLE) && SharedPreferencesUtil.getBoolean("should_search_news")) {
      val tabFragment4 = ResFragment.create2(query, "news")
      fragments.add(tabFragment4)
    }

    this.pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
    viewPager.adapter = this.pagerAdapter
    tabLayout.setupWithViewPager(viewPager)

    val OFFSCREEN_PAGE_LIMIT = 1
    // The artist and show tabs always exist, so fragments.size is at least 2 and the limit works
    // out to 1; for example, 2 fragments give min(1, 1) = 1.
    val limit = min(fragments.size - 1, OFFSCREEN_PAGE_LIMIT)
    viewPager.offscreenPageLimit = limit
  }

  private fun shareOrganization() {
    MinaUtil.share(ctx, organization = organization)
  }

  /**
   * Reads the activity's lists directly and hands back the prebuilt fragment for each position
   * instead of creating a new one.
   */
  inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
      return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
      return categories[position].title
    }

    override fun getItem(position: Int): Fragment {
      return fragments[position]
    }

  }

}
