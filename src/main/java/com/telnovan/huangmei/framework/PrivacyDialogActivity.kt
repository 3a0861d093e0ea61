/*
 * Hosts the privacy consent dialog. onCreate sets the activity layout and at once calls
 * showPrivacyDialog, which builds a dialog whose text links to the two agreement titles. Declining
 * or cancelling finishes this activity and does nothing else. Agreeing runs the post-consent setup
 * on BaseApplication, opens HomeActivity and then finishes. The activity has no other role, so its
 * lifetime ends with the dialog.
 */
package com.telnovan.huangmei.framework

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.telnovan.huangmei.R
import com.telnovan.huangmei.ui.HomeActivity
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.SysUtil

class PrivacyDialogActivity : BaseActivity() {

    companion object {
        /**
         * Launched from an existing Activity, so the intent needs no new-task flag.
         */
        fun start(ctx: Activity) {
            val intent = Intent(ctx, PrivacyDialogActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so this setting is applied ahead of anything the base class
        // does during creation.
        transparentStatusBarFullScreen(true)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_privacy_dialog)

        showPrivacyDialog(this)
    }

    fun showPrivacyDialog(context: Context) {
        val content = "   我们非常重视您的个人信息和隐私保护，依据相关法律法规要求，请您在使用本产品前认真阅读并了解《用户协议》和《隐私政策》的所有条款。\n" +
                " 若同意，请点击”同意“开始使用我们的产品和服务。"
        if (TextUtils.isEmpty(content)) {
            return
        }
        val spannableString = SpannableStringBuilder()
        spannableString.append(content)

        // Each linked title, brackets included, is 6 characters long
        val start = content.indexOf("《")
        // The first span covers the user agreement title. start is the first 《, so start..start+6
        // ends just after the matching 》.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUserAgreement()
            }

            // Calling super first keeps the default link drawing, and the link colour and
            // underline are then overridden to dark blue with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(ctx, R.color.blue_dark)
                ds.isUnderlineText = false
            }
        }, start, start + 6, 0)

        // The content holds exactly two 《, so lastIndexOf finds the privacy policy title. With
        // only one, both spans would cover the same title.
        val end = content.lastIndexOf("《")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(ctx, R.color.blue_dark)
                ds.isUnderlineText = false
            }
        }, end, end + 6, 0)

        // Inflated with a null parent, so the root's layout params are not applied, and the width
        // is set on the dialog window below instead.
        val view = LayoutInflater.from(context).inflate(R.layout.dlg_privacy, null)
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .show()
        // The width is the screen width minus 60 density-scaled units, which is 30 on each side.
        // On a 1080-wide screen at density 3 this gives 1080 - 180 = 900. The attributes must be
        // assigned back for the change to apply.
        val params = dialog.window!!.attributes
        params.width =
            (ScreenUtils.getScreenWidth(context) - 60 * ScreenUtils.getDensity(context)).toInt()
        dialog.window!!.attributes = params
        // A transparent window background lets the dlg_privacy layout supply the dialog's visible
        // shape.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        view.findViewById<TextView>(R.id.tv_title).text =
            ctx.getString(R.string.welcome_to_use) + "  " + ctx.getString(R.string.app_name)
        val textView = view.findViewById<TextView>(R.id.tv_content)
        if (textView != null) {
            // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
            // taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        }

        // Decline: close the dialog and finish without running the post-consent setup or opening
        // the home screen.
        view.findViewById<TextView>(R.id.btn_0).setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            finish()
        })
        // Agree: the privacy reset and the consent-dependent initialisation run before
        // HomeActivity starts. This activity finishes afterwards, so back does not return to the
        // dialog.
        view.findViewById<TextView>(R.id.btn_1).setOnClickListener(View.OnClickListener {
            SysUtil.resetPrivacy()
            BaseApplication.initAfterPrivacyAgreed()
            startActivity(Intent(ctx, HomeActivity::class.java))
            dialog.dismiss()
            finish()
        })

        dialog.setCancelable(true)
        // Cancelling the dialog, for example with back, is handled like declining and ends the
        // activity.
        dialog.setOnCancelListener { finish() }
    }


}
