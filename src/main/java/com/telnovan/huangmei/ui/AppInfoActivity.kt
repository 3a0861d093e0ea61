/*
 * Builds the app's about screen, with version and debug info, links, agreement and privacy
 * entries, and a five-face smiley rating bar. onCreate looks up every view into lateinit fields
 * before any listener is attached, because the listeners read those fields when they fire. A
 * smiley selection drives one shared Snackbar: each branch rewrites its text, action and action
 * colour, then shows it. Low ratings offer a feedback action and play explosion effects on views.
 * High ratings ask for a store rating or a WeChat share and call ReviewUtil. Analytics events go
 * through MobclickAgent for page views, ratings and feedback taps.
 */
package com.telnovan.huangmei.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.hsalf.smilerating.SmileRating
import com.umeng.analytics.MobclickAgent
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.tool.XCommentListActivity
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.Channel
import com.telnovan.huangmei.utils.LogUtil
import com.telnovan.huangmei.utils.ReviewUtil
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.UpdateUtil
import com.telnovan.huangmei.utils.dialNumber
import com.telnovan.huangmei.utils.SysUtil
import com.telnovan.huangmei.utils.isChannel
import com.telnovan.huangmei.utils.openWeibo
import com.telnovan.huangmei.utils.rateApp
import com.telnovan.huangmei.views.ScrollImageView
import com.telnovan.huangmei.wxapi.WXShareCenter
import tyrantgit.explosionfield.ExplosionField
import java.text.SimpleDateFormat
import java.util.Locale

class AppInfoActivity : BaseActivity() {

    private lateinit var tvAgreement: TextView
    private lateinit var tvContactMe: TextView
    private lateinit var tvTwitter: TextView
    private lateinit var tvAboutMe: TextView
    private lateinit var ivLogo: ImageView
    private lateinit var toolbar: Toolbar
    private lateinit var tvVersion: TextView
    private lateinit var welcome: ScrollImageView
    private lateinit var smileRating: SmileRating
    /**
     * One Snackbar instance is reused for every rating. Each branch sets text, action and action
     * colour itself, so a branch that skipped one of these would keep the value left by the
     * previous selection.
     */
    private lateinit var snackbar: Snackbar
    lateinit var animation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBarFullScreen()
        makeNavigetionBarTransparent()
        setContentView(R.layout.activity_app_info)

        // Only builds on the GOOGLE channel overwrite the tv_beian_info text; on other channels it
        // keeps the text from the layout.
        if (isChannel(Channel.GOOGLE)) {
            findViewById<TextView>(R.id.tv_beian_info).text = "京ICP备18043201号-10A"
        }
        tvAgreement = findViewById<TextView>(R.id.tv_agreement)
        tvContactMe = findViewById<TextView>(R.id.tv_contact_me)
        tvTwitter = findViewById<TextView>(R.id.tv_twitter)
        tvAboutMe = findViewById<TextView>(R.id.tv_about_me)
        ivLogo = findViewById<ImageView>(R.id.iv_logo)
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        tvVersion = findViewById<TextView>(R.id.tv_version)
        welcome = findViewById<ScrollImageView>(R.id.welcome)
        smileRating = findViewById<SmileRating>(R.id.smile_rating)

        findViewById<View>(R.id.tv_contact_me).setOnClickListener {
            ToastUtil.postShortToast(
                mContext,
                getString(R.string.copyright)
            )
        }

        setSupportActionBar(toolbar)
        // The `!!` relies on setSupportActionBar having run on the line before; without it
        // supportActionBar is null and this throws.
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        run {
            tvTwitter.text = getString(R.string.home_web_page) + "http://opera-home.example"

            // The debug values below are read once in onCreate and captured by the long-press
            // lambda. The text therefore shows the channel, push token and screen values as they
            // were when the screen opened.
            val umeng_channel: String = SysUtil.getMetaData(mContext, "UMENG_CHANNEL")
            val deviceToken =
                SharedPreferencesUtil.getString("umeng_device_token")
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            // This formats a fixed millisecond constant rather than the current clock, so the
            // buildTime line is identical on every launch.
            val engDateStr: String = simpleDateFormat.format(1784516286054L)
            val observeScreenWidth = ScreenUtils.getScreenWidth(mContext)
            val observeScreenDpi = ScreenUtils.getDensity(mContext)
            // Holds the screen width and the density joined by the word "by", in that order.
            val screenInfo =
                "$observeScreenWidth by $observeScreenDpi"
            val debugInfoStr =
                "hi,v1.5.6(230)" +
                        "\n uChannel:" + umeng_channel + "- develop-com" +
                        "\n pushID:" + deviceToken +
                        "\n buildTime:" + engDateStr +
                        "\n screen_info:" + screenInfo +
                        "\n Good luck!"
            tvVersion.text = getString(R.string.version) + "1.5.6"
            // A long press swaps the About text for the debug string and logs it. Returning true
            // consumes the gesture, so the click listener on tvVersion (the update check) does not
            // also run.
            tvVersion.setOnLongClickListener { view: View? ->
                tvAboutMe.text = debugInfoStr
                LogUtil.logTaggedSilent("debugInfo:", debugInfoStr)
                return@setOnLongClickListener true
            }
        }
        run {
            // Tapping About puts the about string back, which is also how the debug text from the
            // version long press is cleared.
            tvAboutMe.setOnClickListener {
                tvAboutMe.text = getString(R.string.about)
            }
            tvVersion.setOnClickListener {
                // This `run` has no receiver, so `this` here is the activity itself.
                UpdateUtil.checkUpdate(activity = this)
            }

            animation = RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply {
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                fillAfter = true
                duration = 4000
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                    }


                    override fun onAnimationStart(animation: Animation) {
                    }

                })
            }
            // The Snackbar is anchored on the welcome view and starts with empty text. Its message
            // text is forced white, and the accent action colour set here is overridden by each
            // rating branch before it is shown.
            snackbar = Snackbar.make(welcome, "", Snackbar.LENGTH_LONG).apply {
                setActionTextColor(ContextCompat.getColor(this@AppInfoActivity, R.color.colorAccent))
                (view.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(
                    ContextCompat.getColor(this@AppInfoActivity, R.color.white)
                )
            }

            MobclickAgent.onEvent(mContext, "appinfo_view")

            welcome.startScroll(0, 400)
            smileRating.setSelectedSmile(2)
            // Only faces 0 to 4 are handled; any other value falls through the `when` with no
            // effect. Faces 0 and 1 offer feedback, 2 only thanks the user, and 3 and 4 ask for a
            // rating or a share.
            smileRating.setOnSmileySelectionListener { smiley, reselected ->
                when (smiley) {
                    // Face 2 gets just a toast and an analytics event, with no Snackbar.
                    2 -> {
                        ToastUtil.postShortToast(
                            mContext,
                            "感谢您，我们会继续加油！"
                        )
                        MobclickAgent.onEvent(
                            mContext,
                            "smile_rating",
                            "2"
                        )
                    }
                    1 -> {
                        MobclickAgent.onEvent(
                            mContext,
                            "smile_rating",
                            "1"
                        )
                        snackbar.setText(
                            "抱歉让您失望了，请告诉我们可以从什么方面改进吧！"
                        )
                        // The feedback action sends a map whose "rate" entry matches the chosen
                        // face ("1" here), tagged with the source "appinfo".
                        snackbar.setAction("吐槽") {
                            val map = HashMap<String, Any>()
                            map["rate"] = "1"
                            BizUtil.sendFeedback(mContext, "appinfo", map)
                            MobclickAgent.onEvent(mContext, "feedback")
                        }
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.logo_red
                            )
                        )
                        snackbar.show()
                        // Face 1 explodes only the logo.
                        ExplosionField.attach2Window(mContext).explode(ivLogo)
                    }

                    0 -> {
                        MobclickAgent.onEvent(
                            mContext,
                            "smile_rating",
                            "0"
                        )
                        snackbar.setText(
                            "抱歉让您失望了，请告诉我们可以从什么方面改进吧！"
                        )
                        snackbar.setAction("吐槽") {
                            val map = HashMap<String, Any>()
                            map["rate"] = "0"
                            BizUtil.sendFeedback(mContext, "appinfo", map)
                            MobclickAgent.onEvent(mContext, "feedback")
                        }
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.logo_red
                            )
                        )
                        snackbar.show()
                        ExplosionField.attach2Window(mContext).explode(ivLogo)
                        // Face 0 goes further than face 1 and explodes the version, about and
                        // contact views as well as the logo.
                        ExplosionField.attach2Window(mContext).explode(tvVersion)
                        ExplosionField.attach2Window(mContext).explode(tvAboutMe)
                        ExplosionField.attach2Window(mContext).explode(tvContactMe)
                    }
                    3 -> {
                        MobclickAgent.onEvent(
                            mContext,
                            "smile_rating",
                            "3"
                        )
                        // The message is built around the app_name string resource, so it follows
                        // the localised app name.
                        snackbar.setText(
                            "感谢您的认可，请打开应用市场给" +
                                    "${getString(R.string.app_name)}" +
                                    "五星好评，衷心感谢您！"
                        )
                        snackbar.setAction("欣然前往") {
                            rateApp()
                        }
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.colorAccent
                            )
                        )
                        snackbar.show()

                        // The review prompt is requested as soon as face 3 is chosen, whether or
                        // not the Snackbar action is tapped.
                        ReviewUtil.maybeShowReview(activity = this, true)
                    }
                    4 -> {
                        MobclickAgent.onEvent(
                            mContext,
                            "smile_rating",
                            "4"
                        )
                        snackbar.setText(
                            "感谢您的认可，请将${getString(R.string.app_name)}" +
                                    "推荐给您喜欢${getString(R.string.opera_name)}的朋友们！"
                        )
                        // Face 4's action shares through WXShareCenter rather than opening the
                        // store.
                        snackbar.setAction("微信分享") {
                            WXShareCenter.getInstance(mContext).share()
                        }
                        snackbar.setActionTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.colorAccent
                            )
                        )
                        snackbar.show()

                        // The same review request as face 3, made for face 4 as well.
                        ReviewUtil.maybeShowReview(activity = this, true)
                    }
                }
            }
            // Tapping the logo plays the same explosion effect on it that low ratings play.
            ivLogo.setOnClickListener { view: View? ->
                ExplosionField.attach2Window(mContext).explode(ivLogo)
            }
            // A long press writes a fixed value under the "youth_pin" preference key and consumes
            // the gesture.
            ivLogo.setOnLongClickListener { view: View? ->
                SharedPreferencesUtil.putString("youth_pin", "0000")
                return@setOnLongClickListener true
            }
            // A long press on the home-page entry opens XCommentListActivity.
            tvTwitter.setOnLongClickListener { view: View? ->
                XCommentListActivity.start(mContext)
                return@setOnLongClickListener true
            }
            // Assigning flags sets them to exactly UNDERLINE_TEXT_FLAG, replacing whatever flags
            // the paint had before.
            tvAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            findViewById<TextView>(R.id.tv_privacy).paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // The Weibo and WeChat entries are hidden here, whatever visibility the layout gives
            // them.
            findViewById<TextView>(R.id.tv_weibo).visibility =
                View.GONE
            findViewById<TextView>(R.id.tv_wx).visibility = View.GONE
            run {
                // Each setImageResource call replaces the previous image, so only ic_home_fp stays
                // on screen. The earlier drawables are still referenced from code.
                findViewById<ImageView>(R.id.iv_res_holder).apply {
                    setImageResource(R.drawable.umeng_push_notification_default_large_icon)
                    setImageResource(R.drawable.umeng_push_notification_default_small_icon)
                    setImageResource(R.drawable.ic_home_nlg)
                    setImageResource(R.drawable.ic_home_museum)
                    setImageResource(R.drawable.ic_home_fp)
                }
            }
        }
    }

    /**
     * Any options item, including the toolbar's up arrow, closes the screen before delegating to
     * the superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        finish()
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Each handler below takes a single View parameter, the signature a layout android:onClick
     * binding requires.
     */
    fun openPhone(view: View) {
        dialNumber()
    }

    fun openTwitter(view: View) {
    }

    fun showAgreement(view: View) {
        openUserAgreement()
    }

    fun showPrivacy(view: View) {
        openPrivacy()
    }

    fun openWechat(view: View) {
        WXShareCenter.getInstance(mContext).share()
    }

    fun openWeibo(view: View) {
        openWeibo(mContext)
    }

    companion object {
        /**
         * 启动该Activity
         */
        fun start(ctx: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is added here, so ctx needs to be an Activity for this
            // launch to work.
            ctx.startActivity(
                Intent(
                    ctx,
                    AppInfoActivity::class.java
                )
            )
        }
    }
}
