/*
 * Hosts a WebView page with a custom toolbar, a one-time tip banner, image long-press handling and
 * share and report actions. onCreate sets window colors, inflates the layout, sets up the toolbar
 * and binds views, then loads the url only when it contains neither of two excluded hosts. Share
 * paths from the menu, the tip dialog and the image dialog all end in shareCurrentPage, which
 * passes url, title, cover and abstract on. The companion's open helpers all go through launch,
 * which packs these values into intent extras.
 */
package com.telnovan.huangmei.framework

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.reportResource
import com.telnovan.huangmei.ui.SharePendingActivity
import com.telnovan.huangmei.ui.WebViewBaseActivity
import com.telnovan.huangmei.utils.BusinessUtil
import com.telnovan.huangmei.utils.FileUtils
import com.telnovan.huangmei.utils.ImageUtils
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.wxapi.WXShareCenter

import tyrantgit.explosionfield.ExplosionField

class WebActivity : WebViewBaseActivity() {
    private var pageTitle: String? = null
    private var toolbarTitle: String? = null
    private var launchMode: String? = null
    private var lightStatusBar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (launchMode == "1") {
            WebViewPresenter.openPage(ctx, pageTitle, "pageTitle")
            finish()
        }

        if (!pageTitle.isNullOrEmpty()) {
            intent.putExtra(KEY_URL, pageTitle)
        }

        if (!toolbarTitle.isNullOrEmpty()) {
            intent.putExtra(KEY_TITLE, toolbarTitle)
        }
        // The window setup runs before setContentView, and the toolbar is set up before bindViews.
        makeNavigetionBarTransparent()
        window.statusBarColor = ContextCompat.getColor(mContext, R.color.green_dark)
        setContentView(R.layout.activity_web)
        setupToolbar(toolbarTitle)
        bindViews(this, lightStatusBar)

        // The banner stays visible until closeTip stores the flag, so it appears on every launch
        // until then.
        if (!SharedPreferencesUtil.getBoolean("web_tip_shown", false)) {
            findViewById<ViewGroup>(R.id.ll_tip).visibility = View.VISIBLE
        }

        findViewById<WebView>(R.id.webview).setOnLongClickListener { onImageLongClick(it) }

        if (url != null && !url!!.contains("h5.jingju.com") && !url!!.contains("jinshuju.net")) {
            displayer.loadUrl(url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the displayer receives results of activities it started.
        displayer.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_web, menu)
        return true
    }

    /**
     * Every options item, including the up arrow, finishes the activity before the default
     * handling runs.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        finish()

        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Both buttons call through the private handlers: OK does nothing, and Share opens the share
     * flow.
     */
    fun showTipDialog(view: View) {
        AlertDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.web_tip)).setCancelable(true)
                .setPositiveButton(getString(R.string.okay), { dialog, which -> onTipOkClick(dialog, which) })
                .setNegativeButton(getString(R.string.share), { dialog, which -> onTipShareClick(dialog, which) })
                .setTitle(getString(R.string.tip))
                .show()
    }

    fun shareFromImageDialog(dialog: DialogInterface?, which: Int) {
        shareCurrentPage()
    }

    private fun onToolbarLongClick(v: View): Boolean {
        ToastUtil.postShortToast(mContext, ">$url")
        return false
    }

    private fun onTipOkClick(dialog: DialogInterface?, which: Int) {}

    private fun onTipShareClick(dialog: DialogInterface?, which: Int) {
        shareCurrentPage()
    }

    fun closeTip(view: View) {
        ExplosionField.attach2Window(mContext).explode(findViewById<View>(R.id.ll_tip))
        findViewById<ViewGroup>(R.id.ll_tip).visibility = View.GONE
        SharedPreferencesUtil.putBoolean("web_tip_shown", true)
    }

    private fun setupToolbar(title: String?) {
        setSupportActionBar(findViewById(R.id.toolbar))
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (title != null && title.isNotBlank()) {
            updateTitle(title)
        }
        findViewById<Toolbar>(R.id.toolbar).setOnLongClickListener { onToolbarLongClick(it) }
        // The top padding is a fixed 24 dp converted to pixels, e.g. density 3.0 gives 72 px.
        val statusBarHeight = (24 * ScreenUtils.getDensity(mContext)).toInt()
        findViewById<Toolbar>(R.id.toolbar).setPadding(0, statusBarHeight, 0, 0)
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(menuClickListener)
    }

    /**
     * The return value is true for every item, so each toolbar menu click counts as handled even
     * when its id is not listed.
     */
    private val menuClickListener = Toolbar.OnMenuItemClickListener { item ->
        when (item.itemId) {
            R.id.action_close -> {
                // Close steps back in the WebView history first and finishes only when no earlier
                // page exists.
                if (webView.canGoBack()) webView.goBack()
                else finish()
            }
            R.id.action_share -> shareCurrentPage()
            R.id.action_error -> WebViewPresenter.reportError(mContext, url)
            R.id.action_report -> reportThis(url)
        }
        true
    }

    /**
     * Only image hit types are handled, and it always returns false so the WebView's own
     * long-press handling still runs.
     */
    private fun onImageLongClick(v: View): Boolean {
        //判断被点击的类型为图片
        val result = findViewById<WebView>(R.id.webview).hitTestResult
        when (result.type) {
            WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                var image: String?
                image = result.extra
                // A regular image URL can't be acted on here, so the dialog offers to forward the
                // whole page instead.
                if (image != null && URLUtil.isValidUrl(image)) {
                    AlertDialog.Builder(mContext)
                            .setMessage("长按识别二维码需要转发文章到微信中打开后长按识别")
                            .setCancelable(true)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("➡️转发") { dialog, which -> shareFromImageDialog(dialog, which) }.show()
                } else if (image != null && image.startsWith("data:image/")) {
                    val bm = BusinessUtil.decodeBase64Bitmap(image)
                    android.app.AlertDialog.Builder(mContext).setOnCancelListener { onImageDialogCancel(it) }
                            .setTitle("分享图片")
                            .setItems(R.array.share_image) { dialog, which -> onShareImageChosen(bm, dialog, which) }
                            .show()
                }
            }
        }
        return false
    }

    private fun onShareImageChosen(bm: Bitmap, dialog: DialogInterface?, which: Int) {
        // Item 0 saves the bitmap to the gallery under a millisecond-timestamp .jpg name; any
        // other item shares it to WeChat with false as the last argument.
        if (which == 0) {
            ImageUtils.saveBitmapToGallery(mContext, bm, FileUtils.getSavePath(System.currentTimeMillis().toString() + ".jpg"))
            return
        } else WXShareCenter.getInstance(mContext).shareImage(bm, false)
    }

    private fun onImageDialogCancel(it: DialogInterface) {}

    // 举报: the page is stored as a reported resource; a news page is also hidden from the lists.
    private fun reportThis(url: String) {
        reportResource(mContext, url, "report")
        reportExtra()
        ToastUtil.postShortToast(mContext, getString(R.string.thanks_for_report))
    }

    /**
     * The page is shared by handing url, title, cover and abstractText to SharePendingActivity.
     */
    private fun shareCurrentPage() {
        SharePendingActivity.start(mContext, url, title, cover, abstractText)
    }

    companion object {
        @JvmStatic
        fun open(context: Context?, url: String?) {
            launch(context, url)
        }

        @JvmStatic
        fun openWithTitle(context: Context?, url: String?, title: String?) {
            launch(context, url, title)
        }

        @JvmStatic
        fun openWithCover(context: Context?, url: String?, title: String?, cover: String?, abstractText: String?) {
            launch(context, url, title, cover, abstractText)
        }

        /**
         * A null context starts nothing. pageTitle is accepted but never used, and a null
         * toolbarTitle is stored as an empty string, while a null cover or abstract is put as-is.
         */
        fun launch(context: Context? = null, url: String? = null, toolbarTitle: String? = "", cover: String? = "", abstractText: String? = "", pageTitle: Int = 0, extra: String = "") {
            context?.let {
                val intent = Intent(context, WebActivity::class.java)
                intent.putExtra(KEY_URL, url)
                intent.putExtra(KEY_TITLE, toolbarTitle ?: "")
                intent.putExtra(KEY_COVER, cover)
                intent.putExtra(KEY_ABS, abstractText)
                intent.putExtra(KEY_EXT, extra)
                it.startActivity(intent)
            }
        }
    }
}
