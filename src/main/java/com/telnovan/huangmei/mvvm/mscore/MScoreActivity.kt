/*
 * Shows one music score fetched from Bmob by the object id passed in the intent. loadScore fills
 * the description, splits the record's comma-separated image field into picUrls and notifies
 * picAdapter, which pages through those URLs with Glide. For every non-empty related opera or
 * accompaniment id it also adds a tappable yellow label to llRelated. picUrls is the state the
 * activity and adapter share, so it has to be replaced before notifyDataSetChanged runs. Tapping
 * the pager toggles the bottom sheet, and onCreate toggles it once at startup.
 */
package com.telnovan.huangmei.mvvm.mscore

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.bmob.saveResourceWarning
import com.telnovan.huangmei.entity.OperaScore
import com.telnovan.huangmei.mvvm.acc.AccActivity
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.showOnceToast
import com.telnovan.huangmei.utils.showToast

class MScoreActivity : BaseAdActivity() {

    companion object {
        /**
         * The id goes under the "MUSIC_SCORE_ID" key, which onCreate reads back, so the two keys
         * must match.
         */
        fun start(context: Context, musicScoreId: String) {
            val starter = Intent(context, MScoreActivity::class.java)
                .apply {
                    putExtra("MUSIC_SCORE_ID", musicScoreId)
                }
            context.startActivity(starter)
        }
    }

    private val vp by lazy { findViewById<ViewPager>(R.id.vp_pic) }
    private val tvDesc by lazy { findViewById<TextView>(R.id.tv_desc) }
    /**
     * Read directly by PicPagerAdapter; it stays empty until the query returns, so the pager
     * starts with zero pages.
     */
    var picUrls: List<String> = listOf()
    private val llRelated by lazy { findViewById<LinearLayout>(R.id.ll_related) }
    /**
     * Created eagerly as an inner class so it can read this activity's picUrls and mContext.
     */
    val picAdapter = PicPagerAdapter()

    private fun loadScore(musicScoreId: String) {
        val query = BmobQuery<OperaScore>()
        // The fetch is asynchronous, and done receives either the record or an exception.
        query.getObject(musicScoreId, object : QueryListener<OperaScore>() {
            override fun done(score: OperaScore?, e: BmobException?) {
                // finish() does not end this callback, and the null check below is what stops it
                // when no record came back.
                if (e != null) {
                    showToast("数据错误")
                    finish()
                }
                score ?: return
                tvDesc.text = score.desc
                // For example "a.jpg,b.jpg" gives two pages, and an empty image string gives one
                // page with an empty URL, because split returns a single empty element.
                picUrls = score.image.split(",")
                picAdapter.notifyDataSetChanged()

                // Empty entries are skipped but still counted, so "x,,y" produces labels numbered
                // 1 and 3.
                score.operaId?.let { ids ->
                    val operaIds = ids.split(",")
                    operaIds.forEachIndexed { index,  operaId ->
                        if (operaId.isNotEmpty()) {
                            // Labels are appended and never removed, so every completed load adds
                            // to whatever llRelated already holds.
                            llRelated.addView(TextView(mContext).apply {
                                setTextColor(Color.YELLOW)
                                setPadding(10, 5, 10, 5)
                                textSize = 24f
                                text = "唱段${index+1}"
                                setOnClickListener {
                                    // The tapped label itself is passed along with the opera id.
                                    OperaActivity.startWithId(mContext, operaId, this)
                                }
                            })
                        }
                    }
                }

                score.accId?.let { ids ->
                    val accIds = ids.split(",")
                    // Same scheme for accompaniment ids, whose labels come after the opera labels.
                    accIds.forEachIndexed { index, kokuId ->
                        if (kokuId.isNotEmpty()) {
                            llRelated.addView(TextView(mContext).apply {
                                setTextColor(Color.YELLOW)
                                setPadding(10, 5, 10, 5)
                                textSize = 24f
                                text = "伴奏${index+1}"
                                setOnClickListener {
                                    AccActivity.startWithId(mContext, kokuId)
                                }
                            })
                        }
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBarFullScreen()
        // A zero alpha component makes the status bar fully transparent.
        window.statusBarColor = Color.parseColor("#00ffffff")
        window.navigationBarColor = Color.parseColor("#000000")
        setContentView(R.layout.activity_mscore)
        // A missing id finishes the activity, but the rest of onCreate still runs.
        intent.getStringExtra("MUSIC_SCORE_ID")?.let { loadScore(it) } ?: run {
            showToast("数据错误")
            finish()
        }
        showOnceToast("左右滑动翻页", mContext)
        // This is the same adapter instance that loadScore notifies once the record arrives.
        vp.adapter = picAdapter
        vp.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {}
        })

        // Tapping the pager flips the sheet between expanded and collapsed.
        vp.setOnClickListener {
            toggleBottomSheet()
        }

        // Flips whatever state the layout gives the sheet initially.
        toggleBottomSheet()

        initAds()
    }

    /**
     * Looks up the behavior on each call. An expanded sheet collapses and shows the up arrow. Any
     * other state (collapsed, hidden, settling) expands it and shows the down arrow.
     */
    private fun toggleBottomSheet() {
        val bottomSheet = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet))
        if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            findViewById<ImageView>(R.id.iv_handler).apply {
                setImageResource(R.drawable.ic_arrow_up_white)
            }
        } else {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
            findViewById<ImageView>(R.id.iv_handler).apply {
                setImageResource(R.drawable.ic_arrow_down_white)
            }
        }
    }

    inner class PicPagerAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        /**
         * The page count follows picUrls, so replacing the list and notifying changes the number
         * of pages.
         */
        override fun getCount(): Int {
            return picUrls.size
        }

        /**
         * Inflates a fresh page and loads its URL, with a thumbnail at one tenth of the full size
         * shown first. The page is added to the container and returned as its own key, which
         * isViewFromObject compares by identity and destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageUrl = picUrls[position]
            val bigLayout: View = mContext.layoutInflater.inflate(
                R.layout.layout_big_image,
                null
            )
            val ivBig = bigLayout.findViewById<ImageView>(R.id.iv_big)
            Glide
                .with(mContext)
                .load(imageUrl)
                .thumbnail(0.1f)
                .listener(object : RequestListener<Drawable?> {
                    // Failed loads are reported with the URL as the model, and returning false
                    // keeps Glide's normal failure handling.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        this@MScoreActivity.saveResourceWarning(
                            model.toString(),
                            "image",
                            e?.localizedMessage,
                            "not_record")
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into ivBig itself.
                        return false
                    }
                }).into(ivBig)
            container.addView(bigLayout)
            bigLayout.setOnClickListener { view -> onImageClick(view) }
            return bigLayout
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            // Works because instantiateItem returns the page view itself as the key.
            return view === o
        }

        private fun onImageClick(view: View) {

        }
    }
}
