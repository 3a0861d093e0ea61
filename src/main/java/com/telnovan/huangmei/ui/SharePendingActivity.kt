package com.telnovan.huangmei.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.wxapi.WXShareCenter

/**
 * A share waiting for its target: the share panel over the calling screen. WeChat friend and
 * Moments send the link through WeChat; "more" hands title and link to the system share sheet.
 * Any choice, or a tap outside the panel, closes it.
 */
class SharePendingActivity : BaseActivity() {

    companion object {
        fun start(ctx: Context, url: String?, title: String?, cover: String?, abs: String?) {
            ctx.startActivity(Intent(ctx, SharePendingActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("title", title)
                    .putExtra("cover", cover)
                    .putExtra("abs", abs))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_pending)
        val url = intent.getStringExtra("url") ?: ""
        // A missing or empty title falls back to the app name, both for WeChat and for the share
        // sheet.
        val title = intent.getStringExtra("title").orEmpty().ifEmpty { getString(R.string.app_name) }
        val cover = intent.getStringExtra("cover") ?: ""
        val abs = intent.getStringExtra("abs") ?: ""
        findViewById<View>(R.id.fl_share_bg).setOnClickListener { finish() }
        // Taps on the panel itself stay there.
        findViewById<View>(R.id.ll_share_content).isClickable = true
        findViewById<View>(R.id.iv_share_wechat_friend).setOnClickListener {
            // The last argument is true for a friend here and false for Moments below; the other
            // arguments are the same.
            WXShareCenter.getInstance(mContext).shareLink(abs, title, url, cover, true)
            // The panel closes at once, without waiting for a result from WeChat.
            finish()
        }
        findViewById<View>(R.id.iv_share_wechat_moment).setOnClickListener {
            WXShareCenter.getInstance(mContext).shareLink(abs, title, url, cover, false)
            finish()
        }
        findViewById<View>(R.id.iv_share_other).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, title)
                    .putExtra(Intent.EXTRA_TEXT, "$title $url")
            // The chooser always shows, even when the user has set a default app for text.
            startActivity(Intent.createChooser(send, getString(R.string.share)))
            finish()
        }
    }
}
