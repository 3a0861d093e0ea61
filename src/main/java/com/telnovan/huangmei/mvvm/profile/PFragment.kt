/*
 * Builds the profile tab. It inflates a layout, binds its views in onViewCreated, and wires click
 * handlers that open other screens, run update checks or write settings. onResume then refreshes
 * state that can change while the tab is away: the youth-mode label and switch from the "youth"
 * preference, the signed-in user's name and avatar, today's rating flowers through a Bmob query,
 * the notification row, and the "rKey" switch. The lateinit view fields are assigned in
 * onViewCreated, which the fragment lifecycle runs before onResume, so they are ready when
 * onResume reads them. showYouthDialog and the youth switch listener work as a pair, so a toggle
 * only takes effect after confirmation.
 */
package com.telnovan.huangmei.mvvm.profile

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.ViewCompat
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.HomeBaseFragment
import com.telnovan.huangmei.framework.KBaseActivity
import com.telnovan.huangmei.framework.loadImage
import com.telnovan.huangmei.gather.H81
import com.telnovan.huangmei.mvvm.artist.ArtistListActivity
import com.telnovan.huangmei.mvvm.history.ResHistoryActivity
import com.telnovan.huangmei.mvvm.opera.CachedOperasActivity
import com.telnovan.huangmei.mvvm.rating.CplRating
import com.telnovan.huangmei.mvvm.user.UserInfoActivity
import com.telnovan.huangmei.mvvm.video.VideoListActivity
import com.telnovan.huangmei.mvvm.youth.PswActivity
import com.telnovan.huangmei.ui.AppInfoActivity
import com.telnovan.huangmei.ui.HomeActivity
import com.telnovan.huangmei.ui.SharePendingActivity
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.Channel
import com.telnovan.huangmei.utils.DateTimeUtil
import com.telnovan.huangmei.utils.GlobalSettings
import com.telnovan.huangmei.utils.NotificationPermissionUtil
import com.telnovan.huangmei.utils.ScreenUtils
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.UpdateUtil
import com.telnovan.huangmei.utils.checkLoggedIn
import com.telnovan.huangmei.utils.isChannel
import com.telnovan.huangmei.utils.isReviewing
import com.telnovan.huangmei.utils.isTraditionalLanguage
import com.telnovan.huangmei.utils.rateApp
import com.telnovan.huangmei.utils.shouldShowArtistFlower
import com.telnovan.huangmei.wxapi.isWechatInstalled
import com.telnovan.huangmei.wxapi.openMiniProgram
import io.reactivex.rxjava3.disposables.Disposable
import java.util.LinkedList
import org.angmarch.views.NiceSpinner

/**
 * a [Fragment] subclass
 */
class PFragment : HomeBaseFragment() {
    /**
     * Bound once in onViewCreated; reading any of these before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fabProfile: FloatingActionButton
    private lateinit var avatarView: ImageView
    private lateinit var flower0: ImageView
    private lateinit var flower1: ImageView
    private lateinit var flower2: ImageView
    private lateinit var flowerLayout: LinearLayout
    private lateinit var operasDownloadedLayout: LinearLayout
    private lateinit var operasHistoryLayout: LinearLayout
    private lateinit var userLayout: LinearLayout
    private lateinit var languageSpinner: NiceSpinner
    private lateinit var notificationSwitch: SwitchCompat
    private lateinit var notificationLayout: FrameLayout
    private lateinit var notificationReadSwitch: SwitchCompat
    private lateinit var userNameText: TextView
    private lateinit var versionText: TextView
    private lateinit var versionStatusText: TextView
    private lateinit var versionRedDot: ImageView

    /**
     * These resolve through requireView() on first access, so they must first be touched while the
     * view exists. Here that happens in onViewCreated or onResume, and the lazy value is then
     * cached for the fragment's lifetime.
     */
    private val youthFrame by lazy { requireView().findViewById<FrameLayout>(R.id.fl_youth) }
    private val youthLine by lazy { requireView().findViewById<View>(R.id.line_youth) }
    private val youthSwitch by lazy { requireView().findViewById<SwitchCompat>(R.id.switch_youth) }
    private val youthText by lazy { requireView().findViewById<TextView>(R.id.tv_youth) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_p, container, false)
    }

    /**
     * Runs on every return to the tab, so values changed on other screens (profile, youth mode,
     * notification permission) show up without recreating the view.
     */
    override fun onResume() {
        super.onResume()
        // The label and switch are refreshed from the stored "youth" flag here whether or not the
        // youth row is visible.
        youthText.text = "青少年模式(${if (SharedPreferencesUtil.getBoolean("youth")) "已开启" else "未开启"})"
        youthSwitch.isChecked = SharedPreferencesUtil.getBoolean("youth")

        // Bmob's locally cached session user, typed as User; null means nobody is signed in.
        val user = BmobUser.getCurrentUser(User::class.java)
        val disposable: Disposable? = if (user != null) {
            val name = user.nickName
            userNameText.text = if (name.isBlank()) "未设置昵称" else name
            if (user.avatarUrl.isNotEmpty()) avatarView.loadImage(user.avatarUrl)

            // Counts this user's undeleted ratings for today with status 0. A limit of 5 is
            // enough, because any count of three or more gives the same result.
            BmobQuery<CplRating>()
                .addWhereEqualTo("user", user.objectId)
                .addWhereEqualTo("isDeleted", false)
                .addWhereEqualTo("date", DateTimeUtil.today())
                .addWhereEqualTo("status", 0)
                .setLimit(5)
                .findObjects(object : FindListener<CplRating>() {
                    override fun done(entities: MutableList<CplRating>?, e: BmobException?) {
                        // A failed query or a null list leaves the flowers as they were.
                        if (entities == null || e != null) return
                        // each rating given today greys out one of the three flowers
                        if (entities.isEmpty()) {
                            flower0.setImageResource(R.drawable.ic_flower)
                            flower1.setImageResource(R.drawable.ic_flower)
                            flower2.setImageResource(R.drawable.ic_flower)
                        } else if (entities.size == 1) {
                            flower0.setImageResource(R.drawable.ic_flower)
                            flower1.setImageResource(R.drawable.ic_flower)
                            flower2.setImageResource(R.drawable.ic_flower_gray)
                        } else if (entities.size == 2) {
                            flower0.setImageResource(R.drawable.ic_flower)
                            flower1.setImageResource(R.drawable.ic_flower_gray)
                            flower2.setImageResource(R.drawable.ic_flower_gray)
                        } else {
                            flower0.setImageResource(R.drawable.ic_flower_gray)
                            flower1.setImageResource(R.drawable.ic_flower_gray)
                            flower2.setImageResource(R.drawable.ic_flower_gray)
                        }
                    }
                })
        } else {
            null
        }
        // The null branch above is taken only when no user is signed in, so in that case the login
        // label replaces the name.
        if (disposable == null) {
            userNameText.text = getString(R.string.login)
        }

        operasDownloadedLayout.setOnClickListener {
            activity?.let { CachedOperasActivity.start(it) }
        }
        operasHistoryLayout.setOnClickListener {
            activity?.let { ResHistoryActivity.start(it) }
        }
        // When the system reports notifications as enabled, the whole row is hidden. Otherwise the
        // switch is forced off so the user can turn it on to request permission.
        activity?.let {
            if (NotificationPermissionUtil.areNotificationsEnabled(it)) {
                notificationLayout.visibility = View.GONE
            } else {
                notificationSwitch.isChecked = false
            }
        }

        // Mirrors the "rKey" preference, which the switch listener in onViewCreated writes on each
        // change.
        notificationReadSwitch.isChecked = SharedPreferencesUtil.getBoolean("rKey")
    }

    /**
     * Binds every view and attaches listeners once per view creation; state that must stay current
     * is left to onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            if (it is AppCompatActivity) {
                it.setSupportActionBar(view.findViewById(R.id.toolbar))
            }
        }
        val header = view.findViewById<ImageView>(R.id.iv_profile_header)
        val layoutParam = header.layoutParams
        // Keeps the header at a 5:3 width-to-height ratio; for example, a 1080-pixel screen width
        // gives a 648-pixel header.
        layoutParam.height = (ScreenUtils.getScreenWidth(mContext) * 300 / 500).toInt()

        val mina = view.findViewById<RelativeLayout>(R.id.rl_mina)
        mina?.let {
            // The row is shown only when an activity is attached and both activity checks on this
            // line return true. If any check fails, the row is hidden.
            if (activity == null || !requireActivity().isReviewing() || !requireActivity().isWechatInstalled(true)) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    activity?.let { act -> act.openMiniProgram() }
                }
            }
        }

        // Assigned before onResume runs; the click listeners below capture these fields.
        fabProfile = view.findViewById(R.id.fab_profile)
        avatarView = view.findViewById(R.id.iv_avatar)
        flower0 = view.findViewById(R.id.iv_f_0)
        flower1 = view.findViewById(R.id.iv_f_1)
        flower2 = view.findViewById(R.id.iv_f_2)
        flowerLayout = view.findViewById(R.id.ll_flower)
        operasDownloadedLayout = view.findViewById(R.id.ll_opera_downloaded)
        operasHistoryLayout = view.findViewById(R.id.ll_opera_history)
        userLayout = view.findViewById(R.id.ll_user)
        languageSpinner = view.findViewById(R.id.sp_lan)
        notificationSwitch = view.findViewById(R.id.switch_notification)
        notificationLayout = view.findViewById(R.id.fl_notification)
        notificationReadSwitch = view.findViewById(R.id.switch_notification_r)
        userNameText = view.findViewById(R.id.tv_user_name)
        versionText = view.findViewById(R.id.tv_version)
        versionStatusText = view.findViewById(R.id.tv_version_status)
        versionRedDot = view.findViewById(R.id.v_version_red_dot)

        // The target is chosen from the session at click time, not at bind time, so signing in or
        // out elsewhere is picked up without rebinding.
        userLayout.setOnClickListener {
            if (BmobUser.getCurrentUser(User::class.java) != null)
                UserInfoActivity.start(mContext)
            else BizUtil.openLogin(mContext)
        }
        view.findViewById<FrameLayout>(R.id.fl_feedback).setOnClickListener {
            (activity as KBaseActivity).showErrorDialog()
        }

        view.findViewById<LinearLayout>(R.id.ll_about)?.run {
            setOnClickListener {
                AppInfoActivity.start(mContext)
            }
            // Returning true consumes the long press, so the normal click that opens the app info
            // screen does not also fire.
            setOnLongClickListener {
                activity?.let { UpdateUtil.checkUpdate(activity = it) }
                true
            }
        }

        fabProfile.setOnClickListener {
            AppInfoActivity.start(mContext)
        }

        view.findViewById<FrameLayout>(R.id.fl_rate_us).setOnClickListener {
            mContext.rateApp()
        }

        // A long press on the button starts H81 instead of the info screen that a normal tap
        // opens.
        fabProfile.setOnLongClickListener {
            H81.start(mContext)
            true
        }
        view.findViewById<FrameLayout>(R.id.ll_share).setOnClickListener {
            val img = GlobalSettings.shareImageUrl
            val title = getString(R.string.app_slogan)
            val tip = getString(R.string.app_desc)
            SharePendingActivity.start(mContext, img, title, "", tip)
        }
        // A long press on the avatar publishes a clipboard entry through BizUtil; returning true
        // stops a click from following.
        avatarView.setOnLongClickListener {
            BizUtil.publishClipboardAd(mContext)
            true
        }

        view.findViewById<TextView>(R.id.tv_agreement)?.let {
            it.setOnClickListener {
                mContext.openUserAgreement()
            }
            it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }

        view.findViewById<TextView>(R.id.tv_privacy)?.let {
            it.setOnClickListener {
                mContext.openPrivacy()
            }
            it.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        view.findViewById<LinearLayout>(R.id.ll_check_update).setOnClickListener {
            activity?.let { UpdateUtil.checkUpdate(activity = it) }
        }

        // The version label is a fixed string, while the update hint compares a stored code
        // against a fixed threshold.
        versionText.text = "v1.5.6✨"
        val code = SharedPreferencesUtil.getInt("latest_version_code")
        // Example: a stored "latest_version_code" of 231 shows the update text in logo blue with
        // the red dot. A value of 230 or lower only hides the dot and keeps the layout's own
        // status text.
        if (code > 230) {
            versionStatusText.text = "有更新版本,点击升级"
            versionStatusText.setTextColor(ContextCompat.getColor(mContext, R.color.logo_blue))
            versionRedDot.visibility = View.VISIBLE
        } else {
            versionRedDot.visibility = View.GONE
        }

        // The video row is hidden when isReviewing() is true or "should_show_videos" is 0.
        // Otherwise a tap opens the video list only after checkLoggedIn passes.
        if (mContext.isReviewing() || SharedPreferencesUtil.getInt("should_show_videos") == 0) {
            view.findViewById<FrameLayout>(R.id.fl_mine_video).visibility = View.GONE
            view.findViewById<View>(R.id.line_fl_mine_video).visibility = View.VISIBLE
        } else {
            view.findViewById<FrameLayout>(R.id.fl_mine_video).setOnClickListener {
                if (checkLoggedIn(mContext, true)) VideoListActivity.start(mContext, true)
            }
        }

        // Tints the floating button's background through the compat helper, which also works on
        // API levels that lack View.setBackgroundTintList.
        ViewCompat.setBackgroundTintList(fabProfile, AppCompatResources.getColorStateList(mContext, R.color.yellow))

        // shouldShowArtistFlower() decides whether the flower row appears; tapping the row opens
        // the artist list.
        if (shouldShowArtistFlower()) flowerLayout.visibility = View.VISIBLE else flowerLayout.visibility = View.GONE
        flowerLayout.setOnClickListener {
            activity?.let { ArtistListActivity.start(it) }
        }

        // Only turning the switch on has an effect; turning it off does nothing. The permission
        // request is made only while HomeActivity reports tab index 2 as current.
        notificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) return@setOnCheckedChangeListener
            if ((activity as HomeActivity).currentTabIndex() != 2) return@setOnCheckedChangeListener
            if (activity == null) return@setOnCheckedChangeListener
            if (activity != null) {
                NotificationPermissionUtil.requestNotificationPermission(requireActivity())
            }
        }
        view.findViewById<FrameLayout>(R.id.fl_font).setOnClickListener {
            startActivity(Intent(Settings.ACTION_DISPLAY_SETTINGS))
        }
        // Stores each change directly; onResume reads the value back into the switch.
        notificationReadSwitch.setOnCheckedChangeListener { _, isChecked ->
            SharedPreferencesUtil.putBoolean("rKey", isChecked)
        }

        val dataset = listOf(getString(R.string.cn_s), getString(R.string.cn_t))
        languageSpinner.attachDataSource(LinkedList(dataset))
        // The starting index follows isTraditionalLanguage(): 1 when it returns true, 0 otherwise,
        // which matches the order of the dataset above.
        if (isTraditionalLanguage()) languageSpinner.setSelectedIndex(1)
        else languageSpinner.setSelectedIndex(0)
        // Position 0 selects "zh-CN" and stores content_language 1; any other position selects
        // "zh-Hant" and stores 3. setApplicationLocales applies the locale app-wide, and AppCompat
        // may recreate the activity to apply it.
        languageSpinner.setOnSpinnerItemSelectedListener { _, _, position, _ ->
            var type = 1
            if (position == 0) {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("zh-CN"))
            } else {
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("zh-Hant"))
                type = 3
            }
            SharedPreferencesUtil.putInt("content_language", type)
        }

        // The youth row is shown only for the channel checked here. In every other channel, the
        // row and its divider line are hidden.
        if (mContext.isChannel(Channel.OPPO)) {
            youthFrame.visibility = View.VISIBLE
            youthLine.visibility = View.VISIBLE
            youthText.text = "青少年模式(${if (SharedPreferencesUtil.getBoolean("youth")) "已开启" else "未开启"})"
            youthSwitch.isChecked = SharedPreferencesUtil.getBoolean("youth")
            // Fires only when the switch disagrees with the stored flag, so setting isChecked to
            // the stored value does not open the dialog.
            youthSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked != SharedPreferencesUtil.getBoolean("youth")) showYouthDialog()
            }
        } else {
            youthFrame.visibility = View.GONE
            youthLine.visibility = View.GONE
        }
    }

    /**
     * Asks the user to confirm a youth-mode change. The stored "youth" flag is read once at the
     * start and decides the title, the value restored on cancel, and the target passed to
     * PswActivity.
     */
    fun showYouthDialog() {
        val youthOn = SharedPreferencesUtil.getBoolean("youth")
        val msg = if (youthOn) "关闭青少年模式" else "开启青少年模式"
        // PswActivity.launch receives the opposite of the stored flag, and this method itself
        // never writes the new value. setCancelable(true) lets the back button or an outside tap
        // close the dialog without running either button.
        AlertDialog.Builder(mContext).setTitle(msg).setCancelable(true)
            .setNegativeButton("取消") { _, _ ->
                // restore the stored state without triggering the dialog again
                SharedPreferencesUtil.putBoolean("youth", youthOn)
                // The listener is detached while isChecked is reset, because the reset would
                // otherwise go through the listener. The same check is then reattached.
                youthSwitch.setOnCheckedChangeListener(null)
                youthSwitch.isChecked = SharedPreferencesUtil.getBoolean("youth")
                youthSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked != SharedPreferencesUtil.getBoolean("youth")) showYouthDialog()
                }
            }
            .setPositiveButton("确定") { _, _ ->
                PswActivity.launch(mContext, !youthOn)
            }.create().show()
    }

    /**
     * newInstance only calls the no-argument constructor; no arguments bundle is set.
     */
    companion object {
        /**
         * @return A new instance of fragment [PFragment].
         */
        fun newInstance(): PFragment = PFragment()
    }
}
