/*
 * Collects the app's shared helpers for turning content records into display text, routing links
 * to screens, and keeping small pieces of local and remote state. Links from openAd and
 * handleSearchKeyword flow into openUrl. openUrl sends web addresses to WebActivity, and sends app
 * paths, prefixed with the arouter scheme and host, to an ACTION_VIEW intent when RoutePage lists
 * the path. Local state lives under SharedPreferencesUtil keys such as "max_hmpic_order",
 * "content_language" and "home_entrance_icons", and in Paper lists such as "operas_cache". Remote
 * records go through Bmob queries, saves and batch updates, whose results arrive in listener
 * callbacks rather than as return values. Several text helpers share one regex routine: find the
 * first match and return its first group, or a fallback when nothing matches.
 */
package com.telnovan.huangmei.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.util.MalformedJsonException
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.bmob.v3.BmobBatch
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BatchResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListListener
import cn.bmob.v3.listener.SaveListener

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ads.AdUtil
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.entity.HmAd
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.entity.OperaType
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.KBaseActivity
import com.telnovan.huangmei.framework.RoutePage
import com.telnovan.huangmei.framework.WebActivity
import com.telnovan.huangmei.framework.WebViewPresenter
import com.telnovan.huangmei.mvvm.SimpleTag
import com.telnovan.huangmei.mvvm.artist.Artist
import com.telnovan.huangmei.mvvm.artist.ArtistActivity
import com.telnovan.huangmei.mvvm.artist.ArtistListActivity
import com.telnovan.huangmei.mvvm.config.AppVersion
import com.telnovan.huangmei.mvvm.drama.DramaDetailActivity
import com.telnovan.huangmei.mvvm.faceoff.FaceOffActivity
import com.telnovan.huangmei.mvvm.genre.Genre
import com.telnovan.huangmei.mvvm.genre.GenreActivity
import com.telnovan.huangmei.mvvm.genre.GenreListActivity
import com.telnovan.huangmei.mvvm.hmnews.HmNews
import com.telnovan.huangmei.mvvm.home.HomeEntrance
import com.telnovan.huangmei.mvvm.image.SearchKeyword
import com.telnovan.huangmei.mvvm.nlg.NlgListActivity
import com.telnovan.huangmei.mvvm.opera.OperasActivity
import com.telnovan.huangmei.mvvm.organization.OrganizationActivity
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.mvvm.show.ShowForecastActivity
import com.telnovan.huangmei.mvvm.user.LoginActivity
import com.telnovan.huangmei.mvvm.video.HmVideo
import com.telnovan.huangmei.mvvm.weather.DailyForecast
import com.telnovan.huangmei.mvvm.xmly.holder.Album
import com.telnovan.huangmei.mvvm.xmly.holder.Track
import com.telnovan.huangmei.wxapi.openMiniProgram

import io.paperdb.Paper

import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import net.wujingchao.android.view.SimpleTagImageView

@Suppress("DEPRECATION")
class BizUtil {

    companion object {

        //演出场馆名称 -> 坐标 JSON
        @JvmField
        val operaLocations = HashMap<String, String>().apply {
            // Each value is a JSON array holding a single object whose lat, lon and title are all
            // strings. The title need not equal the key: "黄梅戏会馆" maps to the title "安庆市黄梅戏会馆".
            // Several keys share one coordinate pair. Being a HashMap, a later put with an
            // existing key replaces the earlier value.
            put("安庆市黄梅戏艺术中心",
                "[{\"lat\": \"30.520299\",\"lon\": \"117.058793\",\"title\": \"安庆市黄梅戏艺术中心\"}]")
            put("黄梅戏会馆",
                "[{\"lat\": \"30.506101\",\"lon\": \"117.040495\",\"title\": \"安庆市黄梅戏会馆\"}]")
            put("安庆市黄梅戏会馆",
                "[{\"lat\": \"30.506101\",\"lon\": \"117.040495\",\"title\": \"安庆市黄梅戏会馆\"}]")
            put("安庆市黄梅戏会馆门前广场",
                "[{\"lat\": \"30.520299\",\"lon\": \"117.058793\",\"title\": \"安庆市黄梅戏会馆门前广场\"}]")
            put("市广播电视台演艺中心",
                "[{\"lat\": \"30.553463\",\"lon\": \"117.060696\",\"title\": \"市广播电视台演艺中心\"}]")
            put("安庆市石化俱乐部",
                "[{\"lat\": \"30.528722\",\"lon\": \"117.041973\",\"title\": \"安庆市石化俱乐部\"}]")
            put("安庆市人民剧院",
                "[{\"lat\": \"30.505093\",\"lon\": \"117.044362\",\"title\": \"安庆市人民剧院\"}]")
            put("安庆市大龙山政府礼堂",
                "[{\"lat\": \"30.635891\",\"lon\": \"117.039575\",\"title\": \"安庆市大龙山政府礼堂\"}]")
            put("安庆市懒悟艺术馆",
                "[{\"lat\": \"30.508197\",\"lon\": \"117.040447\",\"title\": \"安庆市懒悟艺术馆\"}]")
            put("武警安庆支队",
                "[{\"lat\": \"30.542007\",\"lon\": \"117.05805\",\"title\": \"武警安庆支队\"}]")
            put("天域花园酒店",
                "[{\"lat\": \"30.526983\",\"lon\": \"117.078575\",\"title\": \"天域花园酒店\"}]")
            put("安庆师范大学",
                "[{\"lat\": \"30.514564\",\"lon\": \"117.049048\",\"title\": \"安庆师范大学\"}]")
            put("安庆市外国语学校",
                "[{\"lat\": \"30.531227\",\"lon\": \"117.123664\",\"title\": \"安庆市外国语学校\"}]")
            put("安庆市社会（儿童）福利院",
                "[{\"lat\": \"30.557671\",\"lon\": \"117.011512\",\"title\": \"安庆市社会（儿童）福利院\"}]")
            put("安庆市福田幸福苑敬老院",
                "[{\"lat\": \"30.522196\",\"lon\": \"117.044663\",\"title\": \"安庆市福田幸福苑敬老院\"}]")
            put("安庆市科技广场文化舞台",
                "[{\"lat\": \"30.513871\",\"lon\": \"117.066948\",\"title\": \"安庆市科技广场文化舞台\"}]")
            put("安庆市美术馆",
                "[{\"lat\": \"30.518518\",\"lon\": \"117.059294\",\"title\": \"安庆市美术馆\"}]")
            put("安庆市芭茅社区礼堂",
                "[{\"lat\": \"30.533356\",\"lon\": \"117.077201\",\"title\": \"安庆市芭茅社区礼堂\"}]")
            put("安庆百联广场",
                "[{\"lat\": \"30.512065\",\"lon\": \"117.032729\",\"title\": \"安庆百联广场\"}]")
            put("安庆市高新创业园广场",
                "[{\"lat\": \"30.545483\",\"lon\": \"117.001701\",\"title\": \"安庆市高新创业园广场\"}]")
            put("安庆市科技广场",
                "[{\"lat\": \"30.513865\",\"lon\": \"117.066944\",\"title\": \"安庆市科技广场\"}]")
            put("安庆市海关广场",
                "[{\"lat\": \"30.501191\",\"lon\": \"117.050448\",\"title\": \"安庆市海关广场\"}]")
            put("安庆八佰伴广场",
                "[{\"lat\": \"30.517118\",\"lon\": \"117.042038\",\"title\": \"安庆八佰伴广场\"}]")
            put("安庆百联广场",
                "[{\"lat\": \"30.512065\",\"lon\": \"117.032729\",\"title\": \"安庆百联广场\"}]")
            put("安庆新城吾悦广场",
                "[{\"lat\": \"30.513332\",\"lon\": \"117.076404\",\"title\": \"安庆新城吾悦广场\"}]")
            put("宜秀区大桥街道朝阳社区广场",
                "[{\"lat\": \"30.546562\",\"lon\": \"117.09382\",\"title\": \"宜秀区大桥街道朝阳社区广场\"}]")
            put("怀宁县石牌镇",
                "[{\"lat\": \"30.409243\",\"lon\": \"116.648913\",\"title\": \"怀宁县石牌镇\"}]")
            put("怀宁县石牌镇综合文化中心剧场",
                "[{\"lat\": \"30.632151\",\"lon\": \"116.586073\",\"title\": \"怀宁县石牌镇综合文化中心剧场\"}]")
        }

        fun getHotArtistFromAll(allArtists: List<Artist>): List<Artist> {
            // Negating the rank gives a descending order. sortedBy is stable, so artists with
            // equal rank keep their input order, and take(12) returns the whole list when it has
            // fewer than 12 entries.
            return allArtists.sortedBy { -it.rank }.take(12)
        }

        fun removePunctuation(s: String): String {
            // Only these exact characters are removed: the book-title brackets, the ASCII space,
            // ASCII and full-width commas, and ASCII parentheses; full-width parentheses stay.
            // Example: "《天仙配》 (选段)" becomes "天仙配选段".
            return s.replace("《", "")
                .replace("》", "")
                .replace(" ", "")
                .replace(",", "")
                .replace("，", "")
                .replace("(", "")
                .replace(")", "")
        }

        @JvmStatic
        fun sortRelatedArtist(opera: Opera, list: List<Opera>): List<Opera> {
            // A list of 0 or 1 items is returned as the same instance rather than a sorted copy.
            if (list.size < 2) return list
            // Each item gets a rank, and the stable sort puts lower ranks first: same title -1,
            // same play and artist 0, same artist 1, artist containing this opera's artist with
            // the same play 2, containing it only 3, anything else 100. The first matching case
            // wins, so an item with the same title ranks -1 even when its artist differs.
            return list.sortedBy { o ->
                when {
                    opera.title == o.title -> -1//同名
                    opera.playName == o.playName && opera.artist == o.artist -> 0//同剧目同演员
                    opera.artist == o.artist -> 1//同演员
                    o.artist?.contains(opera.artist.toString()) == true && opera.playName == o.playName -> 2//演员包含且同剧目
                    o.artist?.contains(opera.artist.toString()) == true -> 3//演员包含
                    else -> 100
                }
            }
        }

        fun getEndOfToday(): Long {
            // Takes the current local time and moves it to 23:59:59.999 of the same day, the last
            // millisecond that getOperaStatus still treats as today.
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 999)
            return cal.timeInMillis
        }

        /**
         * Returns 0 for not started, 2 for expired and 1 for running. A time containing "-" is
         * parsed as a date by DateTimeUtil.dateToMillis, any other non-empty text as a millisecond
         * number, and text that fails toLong becomes 0.
         */
        fun getOperaStatus(startTime: String, expireTime: String): Int {
            val start = when {
                //如果为空，则视为开始时间～～无限久以前
                startTime.isEmpty() -> Long.MIN_VALUE
                startTime.contains("-") -> DateTimeUtil.dateToMillis(startTime)
                else -> try {
                    startTime.toLong()
                } catch (e: Exception) {
                    0L
                }
            }
            val expire = when {
                //如果为空，则视为结束时间～～无穷久以后
                expireTime.isEmpty() -> Long.MAX_VALUE
                expireTime.contains("-") -> DateTimeUtil.dateToMillis(expireTime)
                else -> try {
                    expireTime.toLong()
                } catch (e: Exception) {
                    0L
                }
            }

            //还没开始
            if (start > System.currentTimeMillis()) return 0

            //过期
            if (expire < getEndOfToday()) return 2

            // Reaching here means start is not after the first clock read and expiry is not before
            // 23:59:59.999 today. So a future start beats a past expiry, and any expiry earlier
            // than the end of today, even a later hour today, has already returned 2. An empty
            // start and expiry become MIN_VALUE and MAX_VALUE and give 1; a start equal to now
            // fails start + 1 <= now and gives 0.
            val now = System.currentTimeMillis()
            return if (start + 1 <= now && now < expire)
                1 else 0
        }

        fun isOperaRelated(s: String): Boolean {
            // A plain substring test against nine genre names: "黄梅戏选段" counts as related, while
            // text naming none of them does not.
            return s.contains("黄梅戏")
                    || s.contains("越剧")
                    || s.contains("京剧")
                    || s.contains("豫剧")
                    || s.contains("秦腔")
                    || s.contains("昆曲")
                    || s.contains("花鼓戏")
                    || s.contains("曲剧")
                    || s.contains("评剧")
        }

        fun buildSearchKeyword(kw: String, operaName: String): String {
            // Example: kw "黄梅戏 天仙配" is returned unchanged because it names a genre. kw "选段 1" with
            // operaName "《女驸马》" becomes "女驸马选段1": the two are joined first, then brackets and
            // spaces are stripped.
            return if (isOperaRelated(kw))
                kw
            else
                removePunctuation(operaName + kw)
        }

        /**
         * info is the JSON of an AppVersion. A parse error, a null result, a versionCode of 230 or
         * less, or isReviewing(activity) returning true each ends the method without showing
         * anything.
         */
        fun showUpdateDialog(info: String, activity: Activity) {
            var version: AppVersion? = null
            try {
                version = Gson().fromJson(info, AppVersion::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }

            if (version == null) {
                return
            }

            // The button lambdas below read this val copy, which is fixed once the null check has
            // passed.
            @Suppress("LocalVariableName")
            val _version = version

            if (version.versionCode <= 230) {
                return
            }

            if (isReviewing(activity)) {
                return
            }

            // dialog is declared before the builder chain so the negative-button lambda can refer
            // to it; create() has assigned it before any button can be pressed. With
            // forceBelowCode below 230 that button reads "暂不更新" and only dismisses; otherwise it
            // reads "退出" and finishes the activity. The positive button opens webPageUrl through
            // WebViewPresenter.
            var dialog: AlertDialog? = null
            dialog = AlertDialog.Builder(activity)
                .setTitle("新版本可更新" + if (version.versionName.isBlank()) "" else ":${version.versionName}")
                .setMessage(version.versionDesc)
                .setPositiveButton("下载") { _, _ ->
                    WebViewPresenter.openWebPage(activity, _version.webPageUrl)
                }
                .setNegativeButton(
                    if (_version.forceBelowCode < 230)
                        "暂不更新"
                    else
                        "退出"
                ) { _, _ ->
                    if (_version.forceBelowCode < 230) {
                        dialog?.dismiss()
                    } else {
                        activity.finish()
                    }
                }
                .create()
            dialog.show()
        }

        fun sendFeedback(activity: KBaseActivity, from: String = "app", param: HashMap<String, Any> = hashMapOf()) {
            // Opens the mini program through the KBaseActivity extension, then records a
            // "feedback" event with MobclickAgent.
            activity.openMiniProgram()
            MobclickAgent.onEvent(activity, "feedback")
        }

        fun getMaxHmPicOrder(): Int {
            // Reads the stored high-water mark of picture order, 0 when nothing has been saved
            // yet.
            return SharedPreferencesUtil.getInt("max_hmpic_order", 0)
        }

        @JvmStatic
        fun saveMaxPicOrder(i: Int) {
            // Only a larger value is written, so the stored order never decreases: saving 40 after
            // 50 leaves 50.
            if (i > getMaxHmPicOrder()) {
                SharedPreferencesUtil.putInt("max_hmpic_order", i)
            }
        }

        @JvmStatic
        fun updateContentLanguage(app: Context) {
            val lastKey = "content_language"
            val lastValue: Int = SharedPreferencesUtil.getInt(lastKey, 0)
            // The check runs only while the stored value is even, which includes the default 0,
            // and an odd stored value skips it. A Traditional Chinese locale stores 2, which is
            // still even, so later calls repeat the locale test.
            if (lastValue % 2 == 0) {//未选择过，且系统语言为繁体
                val common = app.applicationContext
                // Configuration.locales exists from Android N; older releases read the deprecated
                // single locale field instead.
                val lan: String = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    common.resources.configuration.locales[0].let { it.language + "_" + it.country }
                } else {
                    common.resources.configuration.locale.let { it.language + "_" + it.country }
                }
                // The language and country codes are joined, so a Traditional Chinese system
                // locale reads as "zh_TW" or "zh_HK".
                if (lan == "zh_TW" || lan == "zh_HK") {
                    SharedPreferencesUtil.putInt(lastKey, 2)
                }
            }
        }

        fun openUrl(ctx: Context, _url: String) {
            // Blank input is ignored. Anything starting with "http", "https" included, opens in
            // WebActivity without any route check.
            if (_url.isBlank()) {
                return
            }
            if (_url.startsWith("http")) {
                WebActivity.open(ctx, _url)
                return
            }

            val url = if (_url.startsWith("/")) {
                "arouter://app.opera.example" + _url
            } else {
                _url
            }

            val path: String?
            try {
                // A string that java.net.URI rejects, such as one with an unescaped space, shows a
                // failure toast and stops here.
                path = URI(url).path
            } catch (e: URISyntaxException) {
                ToastUtil.show(ctx, "跳转失败，请稍后重试")
                return
            }

            // Only listed paths are launched. Any exception from startActivity, for example when
            // no activity handles the intent, is caught and ignored.
            if (RoutePage.allPaths().contains(path)) {
                try {
                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: Exception) {
                }
                return
            }

            // A path that RoutePage does not list asks the user to update. When the context is an
            // Activity, an update check also runs.
            showToast("当前版本不支持，请更新到最新版", ctx)

            if (ctx !is Activity) {
                return
            }

            UpdateUtil.checkUpdate(false, false, ctx)
        }

        fun openLogin(ctx: Context) {
            LoginActivity.start5(ctx)
        }

        //发布首页
        fun publicHomeAd(context: Context, s: String) {
            // Fetches the HTML for s; publishClipboardAd calls this on a new Thread. The title
            // comes from extractFromHtml index 0 (og:title) and the image from index 1 (og:image).
            val html = HtmlUtils.getHtmlByUrl(s)
            val p = HmAd()
            val proper = "web_url"
            // The ad targets the in-app web route with reload=true and the page address appended
            // as given.
            p.targetUrl = "arouter://app.opera.example/web/web?reload=true&url=$s"
            val title = extractFromHtml(html, 0)
            val image = extractFromHtml(html, 1)

            p.title = title
            p.image = image
            p.location = "home"
            p.targetParam = proper + "=" + s
            p.target = "/web/web"

            // The save waits for a query of the single home ad with the highest order. The new ad
            // gets that order plus 2, so 17 becomes 19 and the new ad sorts first under "-order".
            // When the query returns no home ad, nothing is saved.
            val query = BmobQuery<HmAd>()
            query.setLimit(1).
                    addWhereEqualTo("location","home").
                    order("-order").
                    findObjects(object: FindListener<HmAd>() {
                        override fun done(list: MutableList<HmAd>?, ex: BmobException?) {
                            if (!list.isNullOrEmpty()) {
                                p.order = list[0].order + 2
                                p.save(object: SaveListener<String>() {
                                    override fun done(s: String?, e: BmobException?) {
                                        ToastUtil.show(context, "发布成功")
                                    }
                                })

                            }

                        }
                    })
            return
        }

        fun artistToAd(artist: Artist): HmAd {
            return HmAd().apply {
                // Maps pinyin to targetUrl, avatar to image and name to title; artistsFromAds
                // applies the reverse mapping.
                targetUrl = artist.pinyin
                image = artist.avatar
                title = artist.name
            }
        }

        @JvmStatic
        fun bindOperaTag(tagImageView: SimpleTagImageView?, operaType: Int) {
            // The view is shown first and hidden only when the type code has no OperaType or that
            // type has no color. Otherwise the label shows the type name passed through
            // toSimplified. A null view leaves nothing to change.
            tagImageView?.visibility = View.VISIBLE
            if (OperaType.getOperaType(operaType)?.color == null) {
                tagImageView?.visibility = View.GONE
                return
            }

            tagImageView?.let {
                it.setTagBackgroundColor(ContextCompat.getColor(it.context, OperaType.getOperaType(operaType)?.color ?: R.color.transparent))
                it.setTagText(toSimplified(OperaType.getOperaType(operaType)!!.typeName))
            }
        }

        fun getOrgIconRes(orgName: String, ctx: Context): Int {
            // The first branch whose name fragment appears in orgName wins, in the order written;
            // names matching none get the generic ic_org icon.
            return when {
                orgName.contains("再芬") -> {
                    R.drawable.ic_zfhm
                }
                orgName.contains("安徽省黄梅戏剧院") -> {
                    R.drawable.ic_ahsh
                }
                orgName.contains("安庆市黄梅戏艺术剧院") -> {
                    R.drawable.ic_aqhmxysjy
                }
                orgName.contains("湖北省黄梅戏剧院") -> {
                    R.drawable.hbsh
                }
                orgName.contains("湖北省戏曲艺术剧院") -> {
                    R.drawable.hbxqysjy
                }
                orgName.contains("安徽黄梅戏艺术职业学院") -> {
                    R.drawable.ahhmxyszyxy
                }
                orgName.contains("马鞍山市艺术剧院") -> {
                    R.drawable.mas
                }
                orgName.contains("北京长乐") -> {
                    R.drawable.bjcl
                }
                orgName.contains("安庆市黄梅戏（地方戏曲）研究院") -> {
                    R.drawable.hmxyjy
                }
                orgName.contains("湖北省黄梅县黄梅戏剧院") -> {
                    R.drawable.hmxianjy

                }
                else -> R.drawable.ic_org
            }


        }

        @JvmStatic
        fun setTypeLabel(textView: TextView, type: String) {
            // A blank type hides the label; otherwise the type shows in square brackets, so "黄梅戏"
            // appears as "[黄梅戏]". Both branches set visibility, so the result does not depend on
            // the view's previous state.
            if (type.isBlank()) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = "[$type]"
            }
        }


        fun handleSearchKeyword(ctx: Context, keyword: SearchKeyword) {
            // The type is inferred on the text as given (the checks below use simplified words);
            // the converted text is what the opened screen looks up.
            val given = keyword.text
            // Inference runs only for a blank type, and later checks overwrite earlier ones.
            // "黄梅戏流派" first ends with "派" and becomes genre, then becomes allGenre. A known opera
            // name anywhere in the text overrides every other result.
            if (keyword.type.isBlank()) {
                when {
                    keyword.text.endsWith("派") -> keyword.type = "genre"
                    keyword.text.endsWith("剧团") || keyword.text.endsWith("剧院") ->
                        keyword.type = "org"
                    keyword.text.contains("变脸") -> keyword.type = "face"
                    keyword.text.contains("地图") -> keyword.type = "map"
                    keyword.text.contains("演出") -> keyword.type = "show"
                }

                if (keyword.text.contains("流派")) {
                    keyword.type = "allGenre"
                }

                if (containsOperaName(keyword.text)) {
                    keyword.type = "opera"
                }
            }
            // The keyword object is changed in place, so the caller's instance holds the converted
            // text afterwards. The types artist, drama, artistList, operaList and nlgList are
            // never inferred above; they only come from a type already set.
            keyword.text = toTraditional(keyword.text)
            when (keyword.type) {
                "artist" -> ArtistActivity.start(ctx, name = keyword.text)
                "org" -> OrganizationActivity.start(ctx, name = keyword.text)
                "drama" -> DramaDetailActivity.start(ctx, keyword.text)
                "genre" -> GenreActivity.start(ctx, keyword.text)
                "face" -> FaceOffActivity.launch(ctx)
                "map" -> ctx.openMiniProgram()
                "show" -> ShowForecastActivity.start(ctx)
                "allGenre" -> GenreListActivity.start(ctx)
                "opera" -> {
                    // The lookup uses given, the text before conversion, because containsOperaName
                    // matched against it. The message removes the matched name from that text:
                    // with a match "X", "X选段" yields "点击查看X专属应用欣赏选段".
                    val operaInfo = findOperaByKeyword(given)
                    AlertDialog.Builder(ctx)
                        .setCancelable(false)
                        .setPositiveButton("查看") { _, _ -> operaInfo?.second?.let { openUrl(ctx, it) } }
                        .setNegativeButton("取消") { _, _ -> }
                        .setTitle("")
                        .setMessage("点击查看${operaInfo?.first}专属应用欣赏"
                                + given.replace("${operaInfo?.first}", "")).show()
                }
                "artistList" -> ArtistListActivity.start(ctx)
                "operaList" -> OperasActivity.start(ctx)
                "nlgList" -> NlgListActivity.start(ctx)
                else -> SearchResActivity.openSearch(ctx, keyword.text)
            }
        }


        fun containsOperaName(s: String): Boolean {
            // True when any key of Constants.allOperas occurs in s. findOperaByKeyword returns the
            // first such key, in the map's iteration order, with its value, or null when none
            // occurs.
            return Constants.allOperas.keys.any {
                s.contains(it)
            }
        }

        fun findOperaByKeyword(s: String): Pair<String, String>? {
            Constants.allOperas.forEach {
                if (s.contains(it.key)) {
                    return it.key to it.value
                }
            }
            return null
        }

        fun splitWords(string: String): Array<String> {
            // The string is trimmed, split at any listed separator, stripped of pieces of 0 or 1
            // characters, and de-duplicated keeping first occurrences. Example: "严凤英 《天仙配》-选段"
            // gives ["严凤英", "天仙配", "选段"].
            return string.trim().split(
                " ",
                "_",
                "·",
                ",",
                "，",
                "/",
                "-",
                "《",
                "》",
                "(",
                ")",
                "（",
                "）",
                "[",
                "]",
                "<",
                ">",
                "「",
                "」"
            ).filter {
                it.length > 1
            }.distinct().toTypedArray()
        }

        fun isHlsVideo(video: HmVideo): Boolean {
            val url = video.url
            // Decides by case-sensitive substrings only: ".m3u8" anywhere in the url, or either
            // host fragment, marks the video as HLS.
            return url.contains(".m3u8") || url.contains("bdstatic")
                    || url.contains("hls.cntv.myalicdn.com")
        }

        fun toHmNews(news: FocusNews): HmNews {
            val result = HmNews()
            result.title = news.title.toString()
            result.image = news.imageUrl.toString()
            result.url = news.url.toString()
            result.webUrl = news.url.toString()
            // titleKey holds at most the first 8 characters of BusinessUtil.md5(url); when md5
            // returns null the field keeps its default. timeStamp is the moment of conversion.
            val titleKey = BusinessUtil.md5(news.url)
            if (titleKey != null) {
                if (titleKey.length > 8)
                    result.titleKey = titleKey.substring(0, 8)
                else
                    result.titleKey = titleKey
            }
            result.timeStamp = System.currentTimeMillis()
            result.keyword = news.albumName ?: ""
            result.desc = news.abs ?: ""
            return result
        }

        @JvmStatic
        fun distinctList(list: List<String>): List<String> {
            // Keeps the first occurrence of each string, in order: ["a","b","a"] gives ["a","b"].
            return list.distinct()
        }

        fun filterAdsByLocation(list: List<HmAd>, location: String): List<HmAd> {
            val result = ArrayList<HmAd>()
            for (p in list) {
                // Locations are compared case-insensitively by uppercasing both in the default
                // locale. An ad with a null location matches only an empty location argument.
                // Input order is kept.
                val pLoc = p.location?.uppercase(Locale.getDefault()) ?: ""

                if (pLoc == location.uppercase(Locale.getDefault())) {
                    result.add(p)
                }
            }
            return result
        }

        fun chopOutDuplicate(bmobObject: HmPic) {
            val query = BmobQuery<HmPic>()
            query.addWhereEqualTo("url", bmobObject.url)
                .addWhereNotEqualTo("isDeleted", true)
                .findObjects(object: FindListener<HmPic>() {
                    override fun done(list: MutableList<HmPic>?, ex: BmobException?) {
                        // Nothing changes on an error, an empty result, a single record, or below
                        // Android N.
                        if (list == null || list.isEmpty() || ex != null) {
                            return
                        }

                        if (list.size < 2) {
                            "good".log()
                            return
                        }

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            return
                        }

                        // Every matched record except the one with bmobObject's objectId is
                        // flagged deleted, and all of them, the kept one included, get the current
                        // user and time stamps. With three records, two become deleted, and all
                        // three go into one batch update whose result count is toasted.
                        list.forEach { pic ->
                            pic.isDeleted = pic.objectId != bmobObject.objectId
                            val currentUser = BmobUser.getCurrentUser(User::class.java)
                            if (currentUser != null) {
                                pic.deleteUser = currentUser.objectId + ":" + currentUser.displayName
                            }
                            pic.deleteTime = System.currentTimeMillis()
                        }
                        (list.size.toString() + ":" + list[0].url).log()
                        BmobBatch().updateBatch(list).doBatch(object : QueryListListener<BatchResult>() {
                            override fun done(result: MutableList<BatchResult>?, e: BmobException?) {
                                ("去重:" + (result?.size ?: 0)).toast()
                            }
                        })
                    }
                })

        }

        fun randomColor(): Int {
            // Each channel is drawn independently from 0..200 inclusive, so no channel exceeds
            // 200.
            return Color.rgb((0..200).random(), (0..200).random(), (0..200).random())
        }

        fun extractFromHtml(str: String, i: Int): String {
            val pStr1 = "<meta property=\"og:description\" content=\"(.*)\" />"//摘要
            val pStr4 = "<meta property=\"og:title\" content=\"(.*)\" />"//标题
            val pStr3 = "<meta property=\"og:image\" content=\"(.*)\" />"//头像
            val pStr2 = "var nickname = \"(.*)\""//标题备选
            val pStr5 = "var ct = \"(.*)\""//发布时间
            val pStr6 = "<title>(.*)</title>"//腾讯视频标题
            val pStr7 = "coverImg: '(.*)'"//腾讯视频封面
            val pStr8 = "source: '(.*)',"//腾讯视频地址
            val pStr9 = "<div class=\"cover\" style=\"background-image:url\\((.*)\\);\">"//哔哩封面
            val pStr10 = "controls src='(.*)?ssig="//哔哩地址
            val pStr11 = "<meta name=\"description\" content=\"(.*)\">"//西瓜描述
            val pStr12 = "<img class=\"img\" src=\"(.*)\" alt=\""//好看封面
            val pStr13 = "srcUrl=\"(.*)\",vdoUrl"//好看地址
            val pStr14 = "<h1 class=\"video-tt\">(.*)</h1>"//好看标题
            val pStr15 = "&src=(.*) playsinline="//秒拍地址
            val pStr16 = "\"playurl\":\"(.*)\\?playlist="//映客地址
            val pStr17 = "\"playurl\":\"(.*)\\?auth_key="//映客备选地址
            val pStr18 = "<title>(.*)</title>"//西瓜标题
            val pStr19 = "poster=\"(.*)\""//西瓜封面
            val pStr20 = "<source src=\"(.*)\" type="//西瓜地址
            val pStr21 = "<title>(.*)</title>"//抖音标题
            val pStr22 = "cover: \"(.*)\""//抖音封面
            val pStr23 = "playAddr: \"(.*)\","//抖音地址
            val pStr24 = "<p class=\"desc\">(.*)</p>  </div>"//头条描述
            val pStr25 = "<p class=\"name nowrap\">(.*)</p></div></div>"//头条标题

            // i selects the pattern. Any index outside 0..23 falls back to the og:title pattern
            // used by 0, and indexes 12, 15 and 20 share one <title> pattern. The pattern is
            // compiled again on every call.
            val p = when (i) {
                0 -> pStr4//0 标题
                1 -> pStr3//1 头像
                2 -> pStr2//2 昵称
                3 -> pStr5//3 发布时间
                4 -> pStr9//4 封面 bili new
                5 -> pStr10//5 地址 bili new
                6 -> pStr11//6 描述 xigua new
                7 -> pStr12//7 封面 好看new
                8 -> pStr13//8 地址 好看new
                9 -> pStr14//9 标题 好看new
                10 -> pStr15//10 秒拍地址
                11 -> pStr16//11 映客地址
                12 -> pStr18//12 西瓜标题
                13 -> pStr19//13 西瓜封面
                14 -> pStr20//14 西瓜地址
                15 -> pStr21//15 抖音标题
                16 -> pStr22//16 抖音封面
                17 -> pStr23//17 抖音地址
                18 -> pStr24//18 头条描述
                19 -> pStr25//19 头条标题
                20 -> pStr6//20 腾讯视频标题
                21 -> pStr7//21 腾讯视频封面
                22 -> pStr8//22 腾讯视频地址
                23 -> pStr1//23 摘要
                else -> pStr4
            }

            // (.*) is greedy and, without DOTALL, stops at a line break, so the group runs to the
            // last possible end on the same line as the match.
            val pattern = Pattern.compile(p)

            //映客地址: auth_key 形式的地址按 playlist 形式匹配
            val input = if (i == 11) str.replace("auth_key=", "playlist=") else str
            val matcher = pattern.matcher(input)


            return if (matcher.find()) {
                // The whole match is only printed to standard output; the caller gets group 1, or
                // "" when the pattern has no group or nothing matches.
                val matcherStr = matcher.group(0)//直接得到匹配的内容,无须从分组中获取
                println(matcherStr)
                if (matcher.groupCount() > 0) {
                    matcher.group(1) ?: ""
                } else {
                    ""
                }
            } else {
                println("NOT FIND MATCHER")
                ""
            }
        }

        @JvmStatic
        fun extractQueryValue(link: String): String {
            // Example: "a?id=42&x=1" gives "42". Without any "=", substringAfter returns the whole
            // string; without a following "&", everything after the first "=" is kept.
            return link.substringAfter("=").substringBefore("&")
        }


        fun publishClipboardAd(ctx: Context) {
            val s = getClipboardText(ctx)
            // && binds tighter than ||, so the text is rejected when it is empty or starts with
            // none of the listed prefixes.
            if (s.isEmpty() || !s.startsWith("http://mp.weixin.qq.com")
                && !s.startsWith("https://mp.weixin.qq.com")
                && !s.startsWith("https://m.toutiaocdn.cn/")
                && !s.startsWith("https://haokan.baidu.com/")
                && !s.startsWith("http://www.miaopai.com")) {
                ToastUtil.show(ctx, "~~~")
                return
            }
            // The publish work, including the page fetch in publicHomeAd, runs on a new plain
            // Thread.
            Thread { publicHomeAd(ctx, s) }.start()
        }

        fun openArtistAd(artist: Artist?, ctx: Context) {
            if (artist == null) {
                return
            }
            openAd(artistToAd(artist), ctx)
        }

        @JvmStatic
        fun openAd(ad: HmAd?, ctx: Context) {
            // A null ad or empty targetUrl does nothing. A targetUrl starting with "/" gets the
            // scheme and host prefix written back into the passed ad, so the caller's object
            // changes.
            if (ad == null) return
            if (ad.targetUrl.isEmpty()) {
                return
            }

            if (ad.targetUrl.startsWith("/")) {
                ad.targetUrl = "arouter://app.opera.example" + ad.targetUrl
            }

            openUrl(ctx, ad.targetUrl)
            // The event is recorded after navigation is attempted, labelled by the ad's remark or
            // "Default" when the remark is blank.
            UmengEvent.recordEvent(ctx, "open_ad",
                    if (ad.remark.isBlank()) "Default" else ad.remark)
        }

        @JvmStatic
        fun tryShowAd(activity: BaseActivity) {
            if (isAdDisabled()) {
                return
            }
            AdUtil.showAd(activity)
        }

        fun getLastKnownLocation(locationManager: LocationManager): Location? {
            // getProviders(true) lists only enabled providers. The loop keeps the last provider
            // that has a fix, so the result depends on provider order rather than on accuracy or
            // age; it is null when no enabled provider has a fix.
            val providers = locationManager.getProviders(true)
            var bestLocation: Location? = null
            for (provider in providers) {
                @SuppressLint("MissingPermission")
                val l = locationManager.getLastKnownLocation(provider) ?: continue
                bestLocation = l
            }
            return bestLocation
        }

        fun getLocalDefaultGenres(ctx: Context): ArrayList<Genre> {
            // Parses the asset file "ctvv.json" as a list of Genre, using a TypeToken to keep the
            // element type.
            return Gson().fromJson<ArrayList<Genre>>(readAssetFile(ctx, "ctvv.json"), object : TypeToken<ArrayList<Genre>>() {}.type)
        }

        @JvmStatic
        fun albumSummary(album: Album): String {
            // Example: playCount 25000 and 12 tracks give "播放2万次 包含12段音频".
            return "${formatPlayCount(album.playCount)} 包含${album.includeTrackCount}段音频"
        }

        @JvmStatic
        fun formatDuration(i: Int): String {
            // Example: 3725 seconds give "时长: 01:02:05". Hours do not wrap, so 90000 gives "时长:
            // 25:00:00".
            val hour = i / 3600
            val min = i % 3600 / 60
            val second = i % 60
            return String.format("时长: %02d:%02d:%02d", hour, min, second)
        }

        fun getPlayableUrl(track: Track): String {
            // The candidates are tried in this order, and the first that is neither null nor blank
            // wins; "" is returned when none is set.
            val url = listOf(
                track.playUrl64,//默认第一条
                track.playUrl32,
                track.playUrl64M4a,
                track.playUrl24M4a,
                track.playUrlAmr,
                track.downloadUrl
            ).firstOrNull {
                !it.isNullOrBlank()
            }
            return url ?: ""
        }

        fun urlDecode(u: String): String {
            // Decodes %XX escapes as UTF-8 and turns "+" into a space; a malformed escape makes
            // URLDecoder throw IllegalArgumentException.
            return URLDecoder.decode(u, "UTF-8")
        }

        fun extractUrlParam(raw: String): String {
            // Captures the text between "&u=" and the last "&m=" on the line, then decodes it.
            // Example: "x?a=1&u=a%2Fb&m=2" gives "a/b". Without a match, the whole raw string is
            // decoded.
            val pattern = Pattern.compile("&u=(.*)&m=")
            val matcher = pattern.matcher(raw)

            return if (matcher.find()) {
                val matcherStr = matcher.group(0)//直接得到匹配的内容,无须从分组中获取
                println(matcherStr)
                if (matcher.groupCount() > 0) {
                    val pureUrl = matcher.group(1) ?: raw
                    urlDecode(pureUrl)
                } else {
                    urlDecode(raw)
                }
            } else {
                println("NOT FIND MATCHER")
                urlDecode(raw)
            }
        }

        @JvmStatic
        fun toutiaoGroupUrl(gid: String): String {
            return "http://www.toutiao.com/group/$gid/"
        }

        fun extractBookTitle(str: String): String {
            // The greedy group spans from the first 《 to the last 》 on the line: "《A》和《B》" gives
            // "A》和《B". getPlaysFromTitle uses the lazy form to get each title separately.
            val pattern = Pattern.compile("《(.*)》")
            val matcher = pattern.matcher(str)

            return if (matcher.find()) {
                val matcherStr = matcher.group(0)//直接得到匹配的内容,无须从分组中获取
                println(matcherStr)
                if (matcher.groupCount() > 0) {
                    matcher.group(1) ?: ""
                } else {
                    ""
                }
            } else {
                println("NOT FIND MATCHER")
                ""
            }
        }

        // The day's lowest and highest temperature, e.g. "18~26℃"; "" without a forecast.
        @JvmStatic
        fun getTemperatureText(forecast: DailyForecast?): String =
            if (forecast == null) "" else "${forecast.tempMin}~${forecast.tempMax}℃"

        // The plays a title names in 《》, comma-separated: "黄梅戏《天仙配》《女驸马》" gives "天仙配,女驸马".
        fun getPlaysFromTitle(title: String): String =
            Regex("《(.*?)》").findAll(title).map { it.groupValues[1] }.filter { it.isNotBlank() }.joinToString(",")

        fun extractBookTitleSpan(str: String): String {
            // Both brackets are required, and the first 》 must come after the first 《: "《A》和《B》"
            // gives "A", while "》A《" gives "".
            if (!(str.contains("《") && str.contains("》"))) return ""
            return if (str.indexOf("《") < str.indexOf("》"))
                str.substring(str.indexOf("《") + 1, str.indexOf("》")) else ""
        }

        // Puts the item first in the Paper list under key ("operas_cache", "opera_history_list_cache",
        // "history_list_acc"), dropping its earlier equal entry (an Opera by title and artist, an Acc by objectId).
        @JvmStatic
        fun addCacheItem(key: String, o: Any) {
            Paper.book().apply {
                val items = read<ArrayList<Any>>(key, arrayListOf())!!
                items.remove(o)
                items.add(0, o)
                write(key, items)
            }
        }

        @JvmStatic
        fun removeOperaCache(o: Opera) {
            Paper.book().apply{
                // Removes the opera from "operas_cache" by equality and writes the list back. It
                // then deletes the local file named by BusinessUtil.getOperaFileName, whether or
                // not the opera was in the list.
                val recentlyHmOperas = read<ArrayList<Opera>>("operas_cache",arrayListOf())!!
                recentlyHmOperas.remove(o)
                write("operas_cache", recentlyHmOperas)
            }
            val fileName = BusinessUtil.getOperaFileName(o)
            val filePath = FileUtils.getFilePath(fileName)
            FileUtils.deleteFile(filePath)
        }

        @JvmStatic
        fun maskUserName(userName: String): String {
            // Phone-like names keep the first 3 characters and everything from index 7:
            // "13800000000" becomes "138****0000". Other names longer than 6 characters keep only
            // the last 6, so "abcdefgh" becomes "cdefgh".
            if (userName.isPhoneNumber()) {
                return userName.take(3) + "****" + userName.substring(7)
            }
            val maxCount = 6
            return if (userName.length > maxCount) {
                userName.substring(userName.length - maxCount, userName.length)
            } else {
                userName
            }
        }

        fun formatPlayCount(count: Long): String {
            // Counts below 10000 show exactly. Larger counts are divided by 10000 with truncation,
            // so 25999 shows "播放2万次".
            return if (count < 10 * 1000) {
                "播放${count}次"
            } else {
                "播放${count / 10000}万次"
            }
        }

        fun getTags(str: String): ArrayList<String> {
            val t = object: TypeToken<ArrayList<String>>() {}.type
            // Parses a JSON array of strings. Malformed JSON makes Gson throw JsonSyntaxException,
            // which this method does not catch, unlike parseSimpleTags.
            return Gson().fromJson<ArrayList<String>>(str, t)
        }

        // The video type tags of the online config, a JSON array of SimpleTag; null when it does
        // not parse.
        fun parseSimpleTags(str: String): ArrayList<SimpleTag>? {
            val t = object : TypeToken<ArrayList<SimpleTag>>() {}.type
            return try {
                Gson().fromJson<ArrayList<SimpleTag>>(str, t)
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        fun filterOperasByIds(list: ArrayList<Opera>?, ops: Array<String>): ArrayList<Opera> {
            // The output follows the order of ops, not of list. Ids absent from list are skipped,
            // a repeated id in ops adds that opera again, and indexOf picks the first opera with
            // the id. Example: list ids [a,b,c] and ops ["c","x","a"] give [c, a].
            val result = ArrayList<Opera>()
            list?.let {
                val opsIds = it.map {
                    it?.objectId
                }
                ops.forEach {
                    if (opsIds.contains(it)) {
                        result.add(list[opsIds.indexOf(it)])
                    }
                }
            }
            return result
        }

        fun artistsFromAds(list: List<HmAd>?): ArrayList<Artist> {
            val result = ArrayList<Artist>()
            // A null list gives an empty result; otherwise each ad becomes one Artist, in input
            // order.
            if (list == null) return result
            for (p in list) {
                val artist = Artist()
                artist.pinyin = p.targetUrl
                artist.avatar = p.image
                artist.name = p.title
                result.add(artist)
            }
            return result
        }

        fun defaultHomeIcons(): ArrayList<HomeEntrance> {
            // Each entry holds a key, an icon, a label and a route path. The genre entry appears
            // only when isGenreEnabled(), giving 8 or 9 entries, and a fresh list is built on
            // every call.
            val list = ArrayList<HomeEntrance>()
            list.add(HomeEntrance("artist", R.drawable.ic_home_artist, "角儿", "/artist/list"))
            list.add(HomeEntrance("opera", R.drawable.ic_home_opera, "唱段", "/opera/operaCollections"))
            list.add(HomeEntrance("video", R.drawable.ic_home_video, "视频", "/video/list"))
            if (isGenreEnabled()) {
                list.add(HomeEntrance("genre", R.drawable.ic_home_genre, "流派", "/genre/list"))
            }
            list.add(HomeEntrance("acc", R.drawable.ic_home_acc, "伴奏", "/acc/accList"))
            list.add(HomeEntrance("show", R.drawable.ic_home_show, "演出", "/show/showList"))
            list.add(HomeEntrance("board", R.drawable.ic_home_board, "专题", "/board/boardList"))
            list.add(HomeEntrance("pic", R.drawable.ic_home_pic, "图片", "/image/tinder"))
            list.add(HomeEntrance("focus", R.drawable.ic_home_news, "精选", "/focus/list"))
            return list
        }

        //优先使用保存的首页入口配置，解析失败时用默认入口
        fun getHomeEntrances(): ArrayList<HomeEntrance> {
            val s = SharedPreferencesUtil.getString("home_entrance_icons")
            // A missing or blank stored value gives the defaults. So does a value that fails to
            // parse or parses to null: the !! throws NullPointerException, which the final
            // Exception catch handles.
            if (s != null && !s.isBlank()) {
                return try {
                    Gson().fromJson<ArrayList<HomeEntrance>>(s, object : TypeToken<ArrayList<HomeEntrance>>() {}.type)!!
                } catch (e: MalformedJsonException) {
                    defaultHomeIcons()
                } catch (e: JsonSyntaxException) {
                    defaultHomeIcons()
                } catch (e: Exception) {
                    defaultHomeIcons()
                }
            }
            return defaultHomeIcons()
        }

    }

}
