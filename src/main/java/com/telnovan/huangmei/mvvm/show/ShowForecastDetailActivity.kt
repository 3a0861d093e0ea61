/*
 * Shows one HmShow, passed in the intent, as a data-bound detail card. onCreate finishes if the
 * extra is missing or is not an HmShow. Otherwise it hands both the activity and the show to the
 * binding, so the layout can call the public methods. Each of those methods returns quietly on a
 * null or blank argument. The artists field, a comma-separated string, becomes clickable tags that
 * each open that artist's page.
 */
package com.telnovan.huangmei.mvvm.show

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.telnovan.huangmei.R
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.databinding.ActivityShowForecastDetailBinding
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.artist.ArtistActivity
import com.telnovan.huangmei.mvvm.image.LivePicActivity
import com.telnovan.huangmei.mvvm.image.PicPager2Activity
import com.telnovan.huangmei.utils.toast
import com.telnovan.huangmei.views.flowlayout.FlowLayout
import com.telnovan.huangmei.views.flowlayout.TagAdapter

/**
 * 一场演出预告的详情卡片：海报、名称、主办、剧场、时间、演员、简介，可打开详情链接、购票、
 * 现场图，拨打订票电话。
 */
class ShowForecastDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityShowForecastDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_forecast_detail)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.show_info)
        // The show arrives serialized under KEY_SHOW, as put there by start; the as? cast turns
        // any other value into null.
        val show = intent.getSerializableExtra(KEY_SHOW) as? HmShow
        if (show == null) {
            finish()
            return
        }
        binding.setActivity(this)
        binding.setShow(show)

        // Splits "a,b,,c" into a, b and c: blank pieces are dropped, so a null or empty artists
        // field gives no tags, and names are not trimmed.
        val artists = (show.artists ?: "").split(",").filter { it.isNotBlank() }
        binding.tagArtist.setAdapter(object : TagAdapter<String>(artists) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View =
                (LayoutInflater.from(this@ShowForecastDetailActivity)
                    .inflate(R.layout.layout_search_keyword, parent, false) as TextView).apply { text = t }
        })
        // position indexes the same artists list the adapter was built from; returning true marks
        // the click as handled.
        binding.tagArtist.setOnTagClickListener { _, position, _ ->
            ArtistActivity.start(this, name = artists[position])
            true
        }
    }

    fun openLink(show: HmShow?) {
        show ?: return
        // Opens the show's link in the app's web page, titled with the show-info label plus the
        // show title, and passes along the cover and info.
        openWeb(show.link, getString(R.string.show_info) + ":" + show.title, show.cover, show.info)
    }

    // Tickets are sold on other sites, so the link opens in the browser.
    fun openLinkOutSide(url: String?) {
        if (url.isNullOrBlank()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        // The toast follows the browser intent and tells the user the ticket service comes from
        // the internet.
        toast(getString(R.string.ticket_service_from_internet), ctx)
    }

    fun openLivePic(show: HmShow?) {
        show ?: return
        LivePicActivity.start(this, show.objectId, show.liveCover, show.title, show.expireTime)
    }

    fun openBigImage(url: String?) {
        if (url.isNullOrBlank()) return
        PicPager2Activity.startWithUrl(this, url)
    }

    // The dialer is only filled in; the user places the call.
    fun makeCall(phoneNum: String?) {
        if (phoneNum.isNullOrBlank()) return
        // Builds a tel: URI from the number exactly as stored.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum")))
    }

    companion object {
        private const val KEY_SHOW = "show"

        fun start(ctx: Context, show: HmShow) {
            ctx.startActivity(Intent(ctx, ShowForecastDetailActivity::class.java).putExtra(KEY_SHOW, show))
        }
    }
}
