/*
 * Shows a long text under a toolbar with an up arrow and the info title. The text is passed to
 * start, carried as the KEY_TEXT intent extra, and set once in onCreate.
 */
package com.telnovan.huangmei.mvvm.assist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity

/**
 * 整页显示一段长文字（如唱段的简介），文字可选中复制。
 */
class TextDisplayActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_display)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.info)
        // A missing extra gives null, which leaves the text view empty rather than failing.
        findViewById<TextView>(R.id.tv_text).text = intent.getStringExtra(KEY_TEXT)
    }

    companion object {
        private const val KEY_TEXT = "text"

        @JvmStatic
        fun start(ctx: Context, text: String?) {
            ctx.startActivity(Intent(ctx, TextDisplayActivity::class.java).putExtra(KEY_TEXT, text))
        }
    }
}
