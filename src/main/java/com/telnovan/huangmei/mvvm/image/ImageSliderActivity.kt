/*
 * Shows HmPic rows as a deck of swipeable cards backed by the pics list, which the adapter is
 * built from and the fling listener shrinks from the front. Cards arrive in pages of 20 from a
 * query ordered by updatedAt, and loading stops overlapping requests. onCreate, a nearly empty
 * deck or a long press on the dislike button asks for the next page. Each swipe raises the card's
 * likeCount and logs an analytics event, and the label under the deck follows the top card's
 * description. Tapping a card toggles a bottom sheet.
 */
package com.telnovan.huangmei.mvvm.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.umeng.analytics.MobclickAgent
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.ui.adapter.TinderAdapter
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.showToast
import com.telnovan.huangmei.utils.toSimplified

class ImageSliderActivity : BaseAdActivity() {
    companion object {
        @JvmStatic
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, ImageSliderActivity::class.java))
        }
    }

    private lateinit var flingView: SwipeFlingAdapterView
    private var tinderAdapter: TinderAdapter? = null
    /**
     * True from the start of a query until its callback runs; while it is set, loadPics returns at
     * once, so a second trigger cannot fetch an overlapping page.
     */
    var loading = false
    /**
     * Deck contents in display order, with index 0 as the top card; each change here is followed
     * by notifyDataSetChanged so the deck redraws.
     */
    val pics = arrayListOf<HmPic>()
    /**
     * Starts at 5000 and is replaced in onCreate by the stored count.
     */
    private var totalPicCount = 5000

    private fun loadPics() {
        if (loading) return
        val query = BmobQuery<HmPic>()
        query.addWhereNotEqualTo("isDeleted", true)
        query.addWhereEqualTo("status", 0)
        query.setLimit(20)
        // A swiped card's counter update moves it behind the rest, so the cards still held are
        // the first rows and are skipped.
        query.setSkip(pics.size)
        // Ascending updatedAt order puts the least recently updated rows first; with 3 cards held,
        // this query returns ordered rows 3 to 22.
        query.order("updatedAt")
        loading = true
        query.findObjects(object : FindListener<HmPic>() {
            override fun done(list: List<HmPic>?, e: BmobException?) {
                // Runs on success and on failure alike, so the spinner hides and loading clears
                // even when the query fails.
                hideLoading()
                loading = false
                // An empty answer changes nothing, so the deck does not ask again at once.
                if (!list.isNullOrEmpty() && e == null) {
                    list.forEach {
                        // Text fields are converted with toSimplified before any card or label
                        // shows them.
                        it.description = it.description.toSimplified()
                        it.artist = it.artist.toSimplified()
                        it.artist2 = it.artist2.toSimplified()
                    }
                    val picsToAdd = list.toMutableList()
                    // The label is set here only for the first page; after that,
                    // removeFirstObjectInAdapter updates it as cards leave.
                    if (pics.isEmpty() && picsToAdd.isNotEmpty()) {
                        findViewById<TextView>(R.id.tv_desc_slider).text = picsToAdd[0].description
                    }
                    pics.addAll(picsToAdd)
                    tinderAdapter?.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        transparentStatusBarFullScreen()
        makeNavigetionBarTransparent()
        setContentView(R.layout.activity_image_slider)

        flingView = findViewById(R.id.fling_view)
        tinderAdapter = TinderAdapter(ctx, pics)
        flingView.adapter = tinderAdapter
        flingView.setFlingListener(object : SwipeFlingAdapterView.onFlingListener {
            override fun removeFirstObjectInAdapter() {
                // Drops the swiped card from the front, so the next item becomes the top card and
                // its description goes to the label; when the deck is now empty, the label keeps
                // its old text.
                pics.removeAt(0)
                tinderAdapter?.notifyDataSetChanged()
                if (pics.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_desc_slider).text = pics[0].description.toString()
                }
            }

            override fun onLeftCardExit(o: Any?) {
                if (o is HmPic) {
                    // Adds 1 to likeCount here and 3 in onRightCardExit, so both swipe directions raise the
                    // counter, by different weights.
                    o.incrementCounter("likeCount", 1)
                }
                MobclickAgent.onEvent(mContext, "do_tinder_swipe", "dislike")
            }

            override fun onRightCardExit(o: Any?) {
                if (o is HmPic) {
                    o.incrementCounter("likeCount", 3)
                }
                MobclickAgent.onEvent(mContext, "do_tinder_swipe", "like")
            }

            // Asks for another page before the deck runs out; if a query is already running,
            // loadPics ignores the call.
            override fun onAdapterAboutToEmpty(i: Int) {
                loadPics()
                interstitialAdLoad(true)
            }

            override fun onScroll(v: Float) {
                flingView.selectedView?.apply {
                    // Both icons are looked up inside the top card's view, and the update is
                    // skipped when that layout lacks either one.
                    if (findViewById<View>(R.id.iv_hate) != null && findViewById<View>(R.id.iv_like) != null) {
                        // Negative v fades in the hate icon and positive v the like icon; at v =
                        // -0.4, hate gets alpha 0.4 and like gets 0.
                        findViewById<View>(R.id.iv_hate).alpha = if (v < 0) -v else 0F
                        findViewById<View>(R.id.iv_like).alpha = if (v > 0) v else 0F
                    }
                }
            }
        })
        // A tap on a card toggles the detail sheet instead of swiping it.
        flingView.setOnItemClickListener { _, _ -> toggleBottomSheet() }
        findViewById<ImageView>(R.id.iv_like).setOnClickListener {
            if (pics.isNotEmpty()) {
                // selectRight has the library fling the top card out; this handler itself logs
                // only the click event.
                flingView.topCardListener?.selectRight()
                MobclickAgent.onEvent(mContext, "do_tinder_click", "like")
            } else {
                showToast(getString(R.string.no_data))
                // With no cards left, a press shows the toast and then closes the activity instead
                // of waiting for more data.
                finish()
            }
        }
        findViewById<ImageView>(R.id.iv_dislike).setOnClickListener {
            if (pics.isNotEmpty()) {
                flingView.topCardListener?.selectLeft()
                MobclickAgent.onEvent(mContext, "do_tinder_click", "dislike")
            } else {
                showToast(getString(R.string.no_data))
                finish()
            }
        }
        // Returning true consumes the long press so it does not also count as a click.
        findViewById<ImageView>(R.id.iv_like).setOnLongClickListener { true }
        // A long press on dislike requests another page by hand, and loading still guards against
        // overlaps.
        findViewById<ImageView>(R.id.iv_dislike).setOnLongClickListener {
            loadPics()
            true
        }

        // Counts the rows that match the deck's filter; SqlCountListener stores the answer under
        // "totalPic".
        BmobQuery<HmPic>().doSQLQuery("select count(objectId) from HmPic where status = 0 and isDeleted = false", SqlCountListener())
        // The count above answers through a callback, so this read can return a value saved on an
        // earlier launch, or 100 if none was saved.
        totalPicCount = SharedPreferencesUtil.getInt("totalPic", 100)

        // The spinner shown here is hidden by the first query's callback.
        showLoading()
        loadPics()
    }

    private fun toggleBottomSheet() {
        val bsBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet))
        // Any state other than expanded, such as collapsed or hidden, leads to expanding, and only
        // expanding logs an analytics event.
        if (bsBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bsBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            bsBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            MobclickAgent.onEvent(ctx, "expand_tinder_detail")
        }
    }
}
