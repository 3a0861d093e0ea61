package com.telnovan.huangmei.gather

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.getClipboardText

/**
 * The keepers' gathering screen: shared article or video links (one a line, prefilled from the
 * clipboard) are each handed to PublishArticleService, which reads the page and publishes it.
 */
class H81 : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, H81::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h81)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.gather_publish)
        val linksEdit = findViewById<EditText>(R.id.et_links)
        val vTypeEdit = findViewById<EditText>(R.id.et_v_type)
        linksEdit.setText(getClipboardText(mContext))
        findViewById<View>(R.id.btn_publish).setOnClickListener {
            val links = linksEdit.text.lines().map { it.trim() }.filter { it.contains("http") }
            if (links.isEmpty()) {
                linksEdit.error = "请输入链接"
                return@setOnClickListener
            }
            val vType = vTypeEdit.text.toString().toIntOrNull() ?: 0
            links.forEach { PublishArticleService.start(mContext, it, vType) }
            ToastUtil.postShortToast(mContext, "已提交${links.size}个链接")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(item)
    }
}
