/*
 * Shows lyric lines passed in through an intent extra and lets the user copy them all to the
 * clipboard. launch puts the lines under the "lyrics" key, and onCreate reads them back, binds
 * them to a SimpleBrvahAdapter and decides whether the copy row starts hidden. With ads enabled,
 * copyContent may ask the user to watch a reward video before copying; otherwise it calls
 * copyLyrics directly. showAdViews and hideAdViews override base hooks to toggle the copy row and
 * lock icon and to recolour the copy text.
 */
package com.telnovan.huangmei.mvvm.lyric

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.animation.SlideInBottomAnimation
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.AdUtil
import com.telnovan.huangmei.ads.BaseAdActivity
import com.telnovan.huangmei.ads.BaseAdFrameActivity
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.copyToClipboard

class SimpleLyricActivity : BaseAdActivity() {

    private val lyricList by lazy {
        findViewById<RecyclerView>(R.id.rv_lyric)
    }

    private val lockIcon by lazy {
        findViewById<ImageView>(R.id.iv_lock)
    }

    private val copyText by lazy {
        findViewById<TextView>(R.id.tv_copy)
    }

    private val copyLayout by lazy {
        findViewById<LinearLayout>(R.id.ll_copy)
    }

    /**
     * Set in onCreate from the "lyrics" extra; if the extra is absent it stays uninitialised, and
     * the adapter setup right after throws on access.
     */
    lateinit var lyrics: ArrayList<String>
    private var lyricAdapter: SimpleBrvahAdapter? = null

    companion object {
        @JvmStatic
        fun launch(ctx: Context, lyrics: ArrayList<String>) {
            val intent = Intent(ctx, SimpleLyricActivity::class.java)
            // The key must match the one read with getStringArrayListExtra in onCreate.
            intent.putExtra("lyrics", lyrics)
            ctx.startActivity(intent)
        }
    }

    override fun showAdViews() {
        super.showAdViews()
        copyLayout.visibility = View.VISIBLE
        lockIcon.visibility = View.VISIBLE
    }

    override fun hideAdViews() {
        super.hideAdViews()
        lockIcon.visibility = View.GONE
        // The copy row's visibility is left as it is here; only the lock goes away and the text
        // turns green.
        copyText.setTextColor(resources.getColor(R.color.green500))
    }

    private var copyDialog: AlertDialog? = null
    /**
     * The dialog appears only when ads should show and the reward ad is READY; in every other
     * case, including a reward ad that is not yet ready, the lyrics are copied at once.
     */
    fun copyContent(view: View) {
        // With ads enabled and a reward video ready, copying is unlocked by watching it
        if (AdUtil.shouldShowAd(this) && rewardAdState == BaseAdFrameActivity.RewardAdState.READY) {
            AlertDialog.Builder(mContext)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.will_copy_after_watch_video))
                .setCancelable(true)
                .setPositiveButton(getString(R.string.cancel)) { _, _ ->

                }
                .setNegativeButton(getString(R.string.watch_video)) { _, _ ->
                    showRewardAd()
                    // The dialog is kept in copyDialog so this button can dismiss it after
                    // starting the reward video.
                    copyDialog?.dismiss()
                }
                .create()
                .also {
                    copyDialog = it
                }
                .show()
            return
        }
        copyLyrics()
    }

    fun copyLyrics() {
        // Lines are joined with no separator, so any line breaks must already be inside the
        // strings; for example ["a\n", "b\n"] becomes "a\nb\n" followed by a newline, a space and
        // the fixed attribution naming the app.
        copyToClipboard(this, lyrics.joinToString("").plus("\n " +
                "【唱词来源于${getString(R.string.app_name)}App】"))
        ToastUtil.showShortToast(mContext, getString(R.string.copied_to_clipboard))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentNavigationbar()
        setContentView(R.layout.activity_simple_lyric)
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.transparent)
        intent.getStringArrayListExtra("lyrics")?.let { lyrics = it }
        lyricAdapter = SimpleBrvahAdapter(R.layout.item_simple_lyric, list = lyrics)
        lyricAdapter!!.openLoadAnimation(SlideInBottomAnimation())
        lyricList.adapter = lyricAdapter
        lyricList.layoutManager = LinearLayoutManager(mContext,
            LinearLayoutManager.VERTICAL, false)
        // With ads on, the copy row starts INVISIBLE, still taking its space, while the reward ad
        // loads; showAdViews makes it visible later.
        if (AdUtil.shouldShowAd(this)) {
            copyLayout.visibility = View.INVISIBLE
            initRewardAd()
        } else {
            copyLayout.visibility = View.VISIBLE
        }
    }
}
