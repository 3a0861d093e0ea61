/*
 * Shows a share panel for a ShareObject, either inside a caller-supplied BottomSheetLayout or,
 * when none is given, in a non-cancelable AlertDialog, and routes each tapped icon to WeChat or to
 * the system share chooser. The single shared instance keeps the last ShareObject in a field, so
 * showSharePanel must run before any share action reads it. The object's shareType decides both
 * which rows are visible and which WeChat call is made. Every click handler closes whichever
 * container was used.
 */
package com.telnovan.huangmei.framework

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.flipboard.bottomsheet.BottomSheetLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.getNavigationBarHeight
import com.telnovan.huangmei.wxapi.WXShareCenter

/**
 * The constructor is private, so sharedTool is the only instance and the shareObject field is
 * shared by all callers.
 */
class ShareTool private constructor() {
    companion object {
        @JvmStatic
        val sharedTool = ShareTool()
    }

    /**
     * Replaced on each showSharePanel call; reading it earlier throws because it is lateinit.
     */
    private lateinit var shareObject: ShareObject

    private fun shareText(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        val title = shareObject.title
        // The text is title, text, then the app name and home page, e.g. title "A" and text "B"
        // give "A B  分享自:" followed by both strings.
        intent.putExtra(Intent.EXTRA_TEXT, "$title ${shareObject.text}  分享自:${context.getString(R.string.app_name)} ${context.getString(R.string.home_page)}")
        intent.putExtra(Intent.EXTRA_TITLE, "分享")
        // Needed when the context is not an Activity; here it is always the panel's Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(Intent.createChooser(intent, "请选择"))
    }

    fun showSharePanel(ctx: Activity, layout: BottomSheetLayout?, shareObject: ShareObject) {
        this.shareObject = shareObject
        var dlg: AlertDialog? = null
        val sheet: View
        // Without a bottom sheet the panel is shown in a dialog, whose only button simply closes
        // it.
        if (layout == null) {
            sheet = LayoutInflater.from(ctx).inflate(R.layout.share_pannel, null)
            dlg = AlertDialog.Builder(ctx).setCancelable(false).setView(sheet)
                .setPositiveButton("取消", { _, _ -> })
                .setTitle("分享:《${shareObject.title}》").show()
        } else {
            sheet = LayoutInflater.from(ctx).inflate(R.layout.share_pannel, layout, false)
            layout.showWithSheetView(sheet)
        }

        // the generic share option is only offered for type 0
        if (shareObject.shareType != 0) {
            val shareOther = sheet.findViewById<LinearLayout>(R.id.ll_share_other)
            shareOther.visibility = View.GONE
        }
        // On devices with an on-screen navigation bar, the content is padded at the bottom by that
        // bar's height so the icons stay above it.
        if (ScreenUtils.hasNoHardwareKeys(ctx) && getNavigationBarHeight(ctx) > 0) {
            sheet.findViewById<LinearLayout>(R.id.ll_share_content).setPadding(0, 0, 0, getNavigationBarHeight(ctx))
        }

        sheet.findViewById<ImageView>(R.id.iv_share_wechat_friend).setOnClickListener {
            // Type 0 shares title and text as a web page; type 1 shares a link with url and
            // thumbnail, where true marks the friend target and false in the moment handler below.
            // Any other type makes no WeChat call, but the panel still closes.
            if (shareObject.shareType == 0) {
                WXShareCenter.getInstance(ctx).shareWebPage(shareObject.title, shareObject.text)
            } else if (shareObject.shareType == 1) {
                WXShareCenter.getInstance(ctx).shareLink(shareObject.text, shareObject.title, shareObject.url, shareObject.thumbnail, true)
            }
            // dismissSheet returns Unit, so the dialog is dismissed only when no bottom sheet was
            // given.
            layout?.dismissSheet() ?: dlg?.dismiss()
        }

        sheet.findViewById<ImageView>(R.id.iv_share_wechat_moment).setOnClickListener {
            if (shareObject.shareType == 0) {
                WXShareCenter.getInstance(ctx).shareWebPageToMoment(shareObject.title, shareObject.text)
            } else if (shareObject.shareType == 1) {
                WXShareCenter.getInstance(ctx).shareLink(shareObject.text, shareObject.title, shareObject.url, shareObject.thumbnail, false)
            }
            layout?.dismissSheet() ?: dlg?.dismiss()
        }

        sheet.findViewById<ImageView>(R.id.iv_share_other).setOnClickListener {
            shareText(ctx)
            layout?.dismissSheet() ?: dlg?.dismiss()
        }
    }
}
