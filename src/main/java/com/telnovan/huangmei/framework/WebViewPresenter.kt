package com.telnovan.huangmei.framework

import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.bmob.v3.BmobUser
import com.telnovan.huangmei.R
import com.telnovan.huangmei.bmob.saveResourceWarning
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.utils.ToastUtil

/**
 * Opens web pages in the app's WebActivity or in the system browser, and reports pages that fail.
 */
object WebViewPresenter {

    @JvmStatic
    fun openWebPage(ctx: Context, url: String?, title: String? = "") {
        WebActivity.openWithTitle(ctx, url, title)
    }

    /**
     * Opens the url outside the app; the title is shown by the chooser when no browser is the
     * default one.
     */
    @JvmStatic
    fun openPage(ctx: Context, url: String?, title: String) {
        if (url.isNullOrBlank()) return
        try {
            ctx.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), title))
        } catch (e: Exception) {
            ToastUtil.showToast(ctx, ctx.getString(R.string.open_failed))
        }
    }

    // The page is stored as a resource warning with the reporting user, then the user is thanked.
    @JvmStatic
    fun reportError(ctx: Context, webUrl: String?) {
        val user = BmobUser.getCurrentUser(User::class.java)
        ctx.saveResourceWarning(webUrl ?: "", "web", null, user?.let { it.username + ":" + it.objectId } ?: "")
        ToastUtil.showToast(ctx, ctx.getString(R.string.thanks_for_report))
    }
}
