/*
 * Gathers app-wide helpers around a Bmob backend and shared preferences. applyOnlineConfig copies
 * a remote OnlineConfig, including a JSON feature-switch block, into preference keys. The should*,
 * isReviewing and shouldHideAd readers later consult those keys, so they reflect whatever config
 * was last applied. showDeleteBmobObjectDialog lets users of level 100 or more edit or soft-delete
 * records, handing the delete and face-model work to private helpers whose update listeners report
 * back by toast. The remaining functions check login, open videos, register launcher shortcuts and
 * format or validate strings.
 */
@file:JvmName("BizUtilKt")

package com.telnovan.huangmei.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.google.gson.Gson
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.AdUtil
import com.telnovan.huangmei.bmob.incrementCounter
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.entity.HmAd
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.WebViewPresenter
import com.telnovan.huangmei.mvvm.acc.Acc
import com.telnovan.huangmei.mvvm.artist.ArtistListActivity
import com.telnovan.huangmei.mvvm.config.FeatureSwitch
import com.telnovan.huangmei.mvvm.config.OnlineConfig
import com.telnovan.huangmei.mvvm.drama.DramasActivity
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel
import com.telnovan.huangmei.mvvm.hmnews.HmNews
import com.telnovan.huangmei.mvvm.opera.OperasActivity
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.mvvm.user.LoginActivity
import com.telnovan.huangmei.mvvm.video.HmVideo
import com.telnovan.huangmei.mvvm.video.VideoAlbumActivity
import com.telnovan.huangmei.mvvm.video.VideoPlayActivity
import com.telnovan.huangmei.tool.CacheManager

/**
 * Writes each config value into its own preference key, so readers elsewhere see new values only
 * after this runs. Any exception in the feature-switch block at the end is swallowed, leaving the
 * keys not yet written with their old values.
 */
fun applyOnlineConfig(config: OnlineConfig, activity: Activity) {
    // Tag lists are kept when the config sends them empty, while the plain string keys below are
    // written even when empty.
    if (!TextUtils.isEmpty(config.facemergeModelTags)) {
        SharedPreferencesUtil.putString("facemerge_model_tags", config.facemergeModelTags)
    }
    if (!TextUtils.isEmpty(config.videoTypeTags)) {
        SharedPreferencesUtil.putString("video_types", config.videoTypeTags)
    }

    SharedPreferencesUtil.putString("home_keyword", config.homeKeyword)
    SharedPreferencesUtil.putString("home_search_keyword", config.homeSearchKeyword)

    SharedPreferencesUtil.putString("jd_news_key", config.jdNewsKey)
    // latest app version code
    SharedPreferencesUtil.putInt("latest_version_code", config.latestAppVersion)

    SharedPreferencesUtil.putInt("sf_level", config.sfLevel)

    SharedPreferencesUtil.putString("show_mps", config.showMps)

    // user agreement
    SharedPreferencesUtil.putString("user_agreement", config.userAgreement)

    // icons of home screen
    SharedPreferencesUtil.putString("home_entrance_icons", config.homeIcons)

    // threshold for ad
    SharedPreferencesUtil.putInt("ad_threshold", config.adThreshold)

    // reviewing version code
    if (SharedPreferencesUtil.getInt("reviewing_version_code", 0) != -1) {
        // A stored -1 is never replaced, so it keeps isReviewing false whatever the server sends.
        SharedPreferencesUtil.putInt("reviewing_version_code", config.reviewingAppVersion)
    }

    // show version update info
    val newUpdate = config.newVersionInfo
    // The update dialog is shown whenever the config carries version info, before the feature
    // switches below are parsed.
    if (newUpdate.isNotEmpty()) BizUtil.showUpdateDialog(newUpdate, activity)

    try {
        // Gson returns null for a null or empty fs string, so the first field read throws and the
        // catch leaves every feature key unchanged.
        val gson = Gson()
        val sw = gson.fromJson(config.fs, FeatureSwitch::class.java)
        SharedPreferencesUtil.putBoolean("should_show_face_ai", sw.showFaceAI)
        SharedPreferencesUtil.putBoolean("should_show_artist_flower", sw.showArtistFlower)
        SharedPreferencesUtil.putString("xmly_switch", sw.xmlySwitch)
        SharedPreferencesUtil.putString("xmly_track_switch", sw.xmlyTrackSwitch)
        SharedPreferencesUtil.putString("xmly_search_switch", sw.xmlySearchSwitch)
        SharedPreferencesUtil.putString("update_web_url", sw.updateWeb)
        SharedPreferencesUtil.putInt("ad_gap_time_second", sw.adGapTimeSecond)
        // A higher artist data version empties the cached artist data: stored 3 and received 4
        // clears it, then stores 4. A lower value, say 2, clears nothing but still replaces the
        // stored version.
        if (sw.artistVersion > SharedPreferencesUtil.getInt("data_version_artist", 0)) {
            CacheManager.clearCache("data_artist")
        }
        SharedPreferencesUtil.putInt("data_version_artist", sw.artistVersion)
        SharedPreferencesUtil.putBoolean("should_show_splash_ad", sw.showSplashAd)
        SharedPreferencesUtil.putInt("should_show_videos", sw.showVideos)
        SharedPreferencesUtil.putBoolean("should_search_news", sw.searchNews)
        SharedPreferencesUtil.putBoolean("should_gather_s_info", sw.gatherSInfo)
    } catch (e: Exception) {
    }
}

fun Context.isChannel(channel: Channel): Boolean {
    // Channel names compare case-insensitively; the "com" channel matches every build, and a
    // missing UMENG_CHANNEL value reads as "null", which matches no channel.
    return channel.name.lowercase() == "com" || channel.name.lowercase() == SysUtil.getMetaData(
        this, "UMENG_CHANNEL"
    ).lowercase()
}

fun getCurrentUserId(): String? {
    val user = BmobUser.getCurrentUser(User::class.java)
    if (user != null) return user.objectId
    return null
}

/**
 * Returns true for a logged-in Bmob user. Otherwise it optionally toasts, always starts the login
 * screen and returns false, so callers just stop on false.
 */
fun checkLoggedIn(context: Context, showToast: Boolean = true): Boolean {
    return if (BmobUser.getCurrentUser(User::class.java) != null) true
    else {
        if (showToast) com.telnovan.huangmei.utils.showToast("请先登录")
        LoginActivity.start5(context)
        false
    }
}

/**
 * Removes every occurrence of one fixed phrase from the title and appends abs with no separator.
 */
fun buildFocusNewsContent(fn: FocusNews): String =
    fn.title.replace("并非传奇的传奇——严凤英", "") + fn.abs


/**
 * getIdentifier yields 0 for an unknown name, so any unmatched name falls back to the drawable
 * named logo.
 */
fun Context.getDrawableId(drawableName: String): Int {
    val id = resources.getIdentifier(drawableName, "drawable", packageName)
    if (id > 0) return id
    return resources.getIdentifier("logo", "drawable", packageName)
}

fun buildAccFileName(acc: Acc): String {
    // Names the file from the first six characters of the md5 of the URL. If md5 returns null, the
    // safe call yields null and the name becomes 伴奏_null.mp3.
    return "伴奏_" + BusinessUtil.md5(acc.url)?.take(6) + ".mp3"
}

// a1 a2 desc character like order status
@SuppressLint("InflateParams")
fun Context.showDeleteBmobObjectDialog(obj: BmobObject?) {
    // Nothing is shown unless obj is non-null and a current user exists with level at least 100.
    if (obj != null && BmobUser.getCurrentUser(User::class.java) != null &&
        BmobUser.getCurrentUser(User::class.java).level >= 100
    ) {
        if (obj is HmPic) { // to edit details and delete pic
            // The cast requires an Activity context; any other Context throws here.
            val dv = (this as Activity).layoutInflater.inflate(R.layout.panel_pic_detail, null)
            val a1 = dv.findViewById<EditText>(R.id.et_a1).apply { this?.setText(obj.artist) }
            val a2 = dv.findViewById<EditText>(R.id.et_a2).apply { this?.setText(obj.artist2) }
            val like = dv.findViewById<EditText>(R.id.et_like).apply { this?.setText(obj.likeCount.toString()) }
            val desc = dv.findViewById<EditText>(R.id.et_desc).apply { this?.setText(obj.description) }
            val character = dv.findViewById<EditText>(R.id.et_character).apply { this?.setText(obj.character) }
            val order = dv.findViewById<EditText>(R.id.et_order).apply { this?.setText(obj.sort.toString()) }
            val sw = dv.findViewById<SwitchCompat>(R.id.sw).apply { isChecked = !obj.isDeleted }
            val status = dv.findViewById<EditText>(R.id.et_status).apply { setText(obj.status.toString()) }
            val btnDelete = dv.findViewById<Button>(R.id.btn_delete)
            val btnFace = dv.findViewById<Button>(R.id.btn_face)
            // OK copies the edited fields back onto the picture and uploads them with update. On
            // success the new sort value is passed to BizUtil.saveMaxPicOrder.
            val dlg = AlertDialog.Builder(this).setTitle("您好，${BmobUser.getCurrentUser(User::class.java).displayName}!")
                .setCancelable(true).setView(dv)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ ->
                    obj.apply {
                        artist = a1?.let { it.getTrimmedText() } ?: ""
                        artist2 = a2?.let { it.getTrimmedText() } ?: ""
                        // Blank or non-numeric input keeps the current value, and a missing
                        // field becomes the text "null", which also keeps it.
                        likeCount = (like?.let { it.getTrimmedText() }).toString().toIntOrNull() ?: likeCount
                        description = desc?.let { it.getTrimmedText() } ?: ""
                        this.character = character?.let { it.getTrimmedText() } ?: ""
                        sort = (order?.let { it.getTrimmedText() }).toString().toIntOrNull() ?: sort
                        // The switch shows visibility, so an unchecked switch marks the picture
                        // deleted. deleteTime and deleteUser are stamped on every save, whether or
                        // not the picture is deleted.
                        isDeleted = !sw.isChecked
                        deleteTime = System.currentTimeMillis()
                        this.status = (status?.let { it.getTrimmedText() }).toString().toIntOrNull() ?: this.status
                        BmobUser.getCurrentUser(User::class.java)?.let {
                            deleteUser = it.objectId + ":" + it.displayName
                        }
                        update(object : UpdateListener() {
                            override fun done(e: BmobException?) {
                                if (e == null) {
                                    toast("成功", this@showDeleteBmobObjectDialog)
                                    BizUtil.saveMaxPicOrder(obj.sort)
                                }
                            }
                        })
                    }
                }.create()
            dlg.show()
            // These buttons are wired only once dlg exists, because the delete path needs the
            // dialog to close it when the update fails.
            btnDelete?.setOnClickListener { markPicDeleted(obj, sw, dlg, this, it) }
            btnFace.setOnClickListener { sendPicToFaceMerge(obj, it) }
        } else { // just to delete
            // Other object types get a plain confirmation, and OK soft-deletes them through
            // markObjectDeleted.
            AlertDialog.Builder(this).setTitle("您好，${BmobUser.getCurrentUser(User::class.java).displayName}!")
                .setMessage("点击确定可以删除，但请有足够的原因才点击删除，感谢您。").setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ -> markObjectDeleted(obj, this) }.show()
        }
    }
}

/**
 * Soft-deletes the picture at once, without waiting for OK. deletePicListener handles the server
 * result.
 */
private fun markPicDeleted(obj: BmobObject, sw: SwitchCompat, dialog: AlertDialog, context: Context, it: View) {
    (obj as HmPic).apply {
        isDeleted = true
        deleteUser = BmobUser.getCurrentUser(User::class.java).objectId + ":" +
                BmobUser.getCurrentUser(User::class.java).displayName
        deleteTime = System.currentTimeMillis()
        update(deletePicListener(sw, dialog, context))
    }
}

private fun sendPicToFaceMerge(obj: BmobObject, it: View) {
    // Copies the picture's url and description into a new FaceMergeModel with sortOrder -3000 and
    // saves it as a separate record; the picture itself is not changed.
    val fm = FaceMergeModel()
    fm.modelUrl = (obj as HmPic).url
    fm.info = obj.description
    fm.sortOrder = -3000
    fm.save(object : SaveListener<String>() {
        override fun done(objectId: String?, e: BmobException?) {
            // On error the message is toasted only when it is non-null, and the success toast is
            // skipped either way.
            e?.let {
                if (it.localizedMessage != null) showToast(it.localizedMessage)
                return
            }
            showSuccessToast()
        }
    })
}

/**
 * Only these five types get isDeleted set. Any other BmobObject still goes through update, with no
 * deleted flag changed by this code.
 */
private fun markObjectDeleted(obj: BmobObject, context: Context) {
    when (obj) {
        is HmVideo -> obj.isDeleted = true
        is HmAd -> obj.isDeleted = true
        is HmNews -> obj.isDeleted = true
        is HmShow -> obj.isDeleted = true
        is FocusNews -> obj.isDeleted = true
    }
    obj.update(deleteObjectListener(context))
}

fun Context.openVideo(video: HmVideo?, view: View? = null) {
    if (video == null) return
    // sType is checked before type, so a video with sType "web" and type 1 still opens as a web
    // page and bumps its counter. Type 1 otherwise opens the album screen, and anything else plays
    // directly.
    if (video.sType == "web") {
        WebViewPresenter.openWebPage(this, video.webUrl, video.title)
        incrementCounter(video)
    } else if (video.type == 1) {
        VideoAlbumActivity.start(this, video)
    } else {
        // The source view is passed on only when the video has a cover image; otherwise null is
        // passed.
        VideoPlayActivity.start(this, video, if (video.coverImage.isNotBlank()) view else null)
    }
}

/**
 * On failure the switch is set back to checked (not deleted), the dialog closes and an error toast
 * appears. On success it only toasts and leaves the dialog open.
 */
private fun deletePicListener(sw: SwitchCompat, dialog: AlertDialog, context: Context) =
    object : UpdateListener() {
        override fun done(e: BmobException?) {
            if (e != null) {
                sw.isChecked = true
                dialog.dismiss()
                showUnknownErrorToast(context)
            } else toast("成功", context)
        }
    }

private fun deleteObjectListener(context: Context) = object : UpdateListener() {
    override fun done(e: BmobException?) {
        if (e != null) {
            showUnknownErrorToast(context)
        } else toast("成功", context)
    }
}

/**
 * Pushes three dynamic launcher shortcuts with the fixed ids artist, opera and show, each starting
 * its list activity with ACTION_MAIN. Pushing an id that already exists updates that shortcut
 * instead of adding another.
 */
fun createShortcuts(ctx: Context) {
    ShortcutManagerCompat.pushDynamicShortcut(
        ctx, ShortcutInfoCompat.Builder(ctx, "artist")
            .setShortLabel(ctx.getString(R.string.top_artist))
            .setLongLabel(ctx.getString(R.string.top_artist))
            .setIcon(IconCompat.createWithResource(ctx, R.drawable.ic_home_artist))
            .setIntent(
                Intent(ctx, ArtistListActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)
            )
            .build()
    )
    ShortcutManagerCompat.pushDynamicShortcut(
        ctx, ShortcutInfoCompat.Builder(ctx, "opera")
            .setShortLabel(ctx.getString(R.string.opera_operas))
            .setLongLabel(ctx.getString(R.string.opera_operas))
            .setIcon(IconCompat.createWithResource(ctx, R.drawable.ic_sc_opera))
            .setIntent(
                Intent(ctx, OperasActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)
            )
            .build()
    )
    ShortcutManagerCompat.pushDynamicShortcut(
        ctx, ShortcutInfoCompat.Builder(ctx, "show")
            .setShortLabel(ctx.getString(R.string.classic_drama))
            .setLongLabel(ctx.getString(R.string.classic_drama))
            .setIcon(IconCompat.createWithResource(ctx, R.drawable.ic_sc_show))
            .setIntent(
                Intent(ctx, DramasActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)
            )
            .build()
    )
}

fun cleanOpera(opera: Opera) {
    // Rewrites five text fields of the opera in place through toSimplified and leaves its other
    // fields as they are.
    opera.title = opera.title.toSimplified()
    opera.artist = opera.artist.toSimplified()
    opera.genre = opera.genre.toSimplified()
    opera.genre2 = opera.genre2.toSimplified()
    opera.playName = opera.playName.toSimplified()
}

/**
 * The four functions below tell whether "ping" is in each group of pings.
 */
fun isPingInFirstGroup(): Boolean {
    // 第一梯队
    val targetPings = listOf("yue", "jing", "yu", "qin", "ping", "guang")
    // The list is fixed, so this always returns true. The second- and third-group checks always
    // return false, and the all-groups check always returns true.
    return targetPings.contains("ping")
}

fun isPingInSecondGroup(): Boolean {
    // 第二梯队
    val targetPings = listOf("jing", "yu", "qin", "chuan", "kun")
    return targetPings.contains("ping")
}

fun isPingInThirdGroup(): Boolean {
    // 第三梯队
    val targetPings = listOf("chuan")
    return targetPings.contains("ping")
}

fun isPingInAllGroups(): Boolean {
    // 全部
    val targetPings = listOf("hmm", "hmmi", "yue", "jing", "yu", "qin", "ping", "chuan", "guang", "kun")
    return targetPings.contains("ping")
}

fun String.isPhoneNumber(): Boolean {
    // Accepts exactly 11 digits: one of the listed three-digit prefixes, then eight more. For
    // example, 13812345678 matches, while 15412345678 fails because 15 may not be followed by 4.
    if (isEmpty()) return false
    val regex = Regex("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}\$")
    return regex.matches(this)
}

/**
 * These read switches stored by applyOnlineConfig; a key it never wrote gives whatever getBoolean
 * returns for a missing key.
 */
fun shouldShowFaceAi() = SharedPreferencesUtil.getBoolean("should_show_face_ai")

fun shouldShowArtistFlower() = SharedPreferencesUtil.getBoolean("should_show_artist_flower")

fun shouldShowSplashAd() = SharedPreferencesUtil.getBoolean("should_show_splash_ad")

/**
 * Returns true in any of these conditions:
 * 1. reviewing
 * 2. first active time is within a day
 * 3. ad is not enabled
 */
fun shouldHideAd(activity: Activity): Boolean {
    // 1
    if (activity.isReviewing()) {
        return true
    }

    // 2
    if (isActiveWithinDay()) {
        // isActiveWithinDay is reached only when not reviewing, so its first-call timestamp is
        // stored by the first call that gets past the review check.
        return true
    }

    // 3
    return !AdUtil.isAdEnabled()
}

@JvmName("isReviewingContext")
fun isReviewing(context: Context): Boolean = context.isReviewing()

fun Context.isReviewing(): Boolean {
    val versionCode = SharedPreferencesUtil.getInt("reviewing_version_code")
    // Stored codes 0 and 230 mean reviewing, and -230 means reviewing only on the review channel.
    // Any other value, such as -1 or 231, means not reviewing.
    if (versionCode == 0 || versionCode == 230) {
        return true
    }
    // negative code: reviewing only on the review channel
    else if (versionCode == -230 && isChannel(Channel.REVIEW)) return true
    return false
}

// Screens leave out their extra features while the app is under review.
fun isRestrictedMode(context: Context): Boolean = context.isReviewing()

fun isActiveWithinDay(): Boolean {
    // activeTime holds the first active moment and is written only once, so the window runs 24
    // hours from first use, not from the last call. If it is first stored at T, a call at T plus
    // 23 hours returns true and one at T plus 24 hours returns false.
    val preTime = SharedPreferencesUtil.getLong("activeTime")
    val time = System.currentTimeMillis()
    // first time active
    if (preTime == 0L) {
        SharedPreferencesUtil.putLong("activeTime", time)
        return true
    }
    return time - preTime < DateUtils.DAY_IN_MILLIS
}

/**
 * Runs the same test as the third condition of shouldHideAd, without the review and first-day
 * checks.
 */
fun isAdDisabled(): Boolean = !AdUtil.isAdEnabled()

// The genre entry of the home icons is on unless the stored switch turns it off.
fun isGenreEnabled(): Boolean = SharedPreferencesUtil.getBoolean("should_show_genre", true)
