/*
 * Backs a data-binding form that publishes a pasted link: fields start from the clipboard and the
 * current Bmob user, and parseHtml fills them from the fetched page, with the branch chosen by
 * substrings of the URL. Article links are validated, then loadLastArticle fetches the top-ranked
 * record and publishNews saves a new FocusNews ranked one above it, plus a second record built by
 * BizUtil.toHmNews. Video links instead build an MpVd and post it in a Bundle under "mpvd" to the
 * caller's Handler. The saving flag spans the first save, and a successful save sets finished
 * through finishModel.
 */
package com.telnovan.huangmei.gather

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.toast
import com.telnovan.huangmei.utils.getClipboardText
import java.net.URLDecoder

class SecretViewModel(ctx: Context) {
    private var video: MpVd? = null
    private var type = 0    // 0:图文，1:视频
    private var lastNews: FocusNews? = null
    @JvmField
    val context = ctx
    var url: ObservableField<String> = ObservableField()
    var title: ObservableField<String> = ObservableField()
    var imageUrl: ObservableField<String> = ObservableField()
    var abs: ObservableField<String> = ObservableField()
    var cTime: ObservableLong = ObservableLong()
    var albumName: ObservableField<String> = ObservableField()
    var pageType: ObservableInt = ObservableInt()
    /**
     * Set to true only via finish, which runs after the first save in publishNews succeeds.
     */
    var finished: ObservableBoolean = ObservableBoolean(false)
    var user: ObservableField<User> = ObservableField()
    private var isAnonymous = ObservableBoolean(false)
    private var saving = ObservableBoolean(false)
    /**
     * Computed once in init, while isAnonymous is still false; later changes to user or
     * isAnonymous do not update it.
     */
    var hasUser = ObservableBoolean(false)

    init {
        url.set(getClipboardText(ctx))
        // Only a logged-in user is copied in; otherwise user stays empty and hasUser ends up
        // false.
        if (BmobUser.getCurrentUser(User::class.java) != null) {
            user.set(BmobUser.getCurrentUser(User::class.java))
        }
        hasUser.set(user.get() != null && !isAnonymous.get())
    }

    /**
     * Branches are tested in order and the first matching substring wins, so a URL matching
     * several hosts takes the earliest branch and a URL matching none changes nothing; order is
     * copied into each MpVd, and douyinTitle is read only by the douyin branch.
     */
    fun parseHtml(htmlString: String, urlString: String, order: Int, handler: Handler?, douyinTitle: String) {
        if (urlString.contains("mp.weixin.qq.com")) {
            title.set(BizUtil.extractFromHtml(htmlString, 0))
            imageUrl.set(BizUtil.extractFromHtml(htmlString, 1))
            try {
                // cTime is parsed before albumName and abs are set, so when the text is not a
                // number those two keep their earlier values and the catch reuses the title and
                // imageUrl already set above.
                cTime.set(BizUtil.extractFromHtml(htmlString, 3).toLong())
                albumName.set(BizUtil.extractFromHtml(htmlString, 2))
                abs.set(BizUtil.extractFromHtml(htmlString, 23))
                // Publishing is reached only when url, title and imageUrl pass isValid; cTime,
                // albumName and abs are not checked.
                if (isValid()) {
                    loadLastArticle()
                }
            } catch (e: NumberFormatException) {
                // 时间无法解析时按视频处理
                video = MpVd()
                type = 1
                video!!.imageUrl = imageUrl.get().toString()
                video!!.url = urlString
                video!!.title = title.get().toString()
                video!!.order = order
                val message = Message()
                val data = Bundle()
                data.putParcelable("mpvd", video)
                message.data = data
                // With a null handler the MpVd is built but never delivered.
                handler?.sendMessage(message)
            }
        } else if (urlString.contains("www.toutiao.com/")) {
            title.set(BizUtil.extractFromHtml(htmlString, 20))
            imageUrl.set(BizUtil.extractFromHtml(htmlString, 21))
            albumName.set(BizUtil.extractFromHtml(htmlString, 22))
            if (isValid()) {
                loadLastArticle()
            }
        } else if (urlString.contains(".miaopai.com")) {
            video = MpVd()
            type = 1
            video!!.imageUrl = BizUtil.extractFromHtml(htmlString, 4)
            video!!.album = BizUtil.extractFromHtml(htmlString, 5)
            video!!.title = BizUtil.extractFromHtml(htmlString, 6)
            video!!.order = order
            val message = Message()
            val data = Bundle()
            data.putParcelable("mpvd", video)
            message.data = data
            handler?.sendMessage(message)
        } else if (urlString.contains("www.pear")) {
            video = MpVd()
            type = 1
            video!!.imageUrl = BizUtil.extractFromHtml(htmlString, 7)
            video!!.album = BizUtil.extractFromHtml(htmlString, 8)
            video!!.title = BizUtil.extractFromHtml(htmlString, 9)
            video!!.order = order
            val message = Message()
            val data = Bundle()
            data.putParcelable("mpvd", video)
            message.data = data
            handler?.sendMessage(message)
        } else if (urlString.contains("haokan")) {
            video = MpVd()
            type = 1
            video!!.imageUrl = BizUtil.extractFromHtml(htmlString, 10)
            // The haokan values are URL-decoded as UTF-8, and the album additionally has every
            // backslash removed, e.g. a\b becomes ab.
            video!!.imageUrl = URLDecoder.decode(video!!.imageUrl, "UTF-8")
            video!!.album = BizUtil.extractFromHtml(htmlString, 11)
            video!!.album = URLDecoder.decode(video!!.album, "UTF-8")
                .replace("\\", "")
            video!!.title = BizUtil.extractFromHtml(htmlString, 12)
            video!!.title = URLDecoder.decode(video!!.title, "UTF-8")
            // removeSuffix strips the suffix once, so a title ending in it twice keeps one copy.
            if (video!!.title.endsWith("_好看视频")) {
                video!!.title = video!!.title.removeSuffix("_好看视频")
            }
            video!!.order = order
            val message = Message()
            val data = Bundle()
            data.putParcelable("mpvd", video)
            message.data = data
            handler?.sendMessage(message)
        } else if (urlString.contains("youju.sohu.com")) {
            video = MpVd()
            type = 1
            video!!.imageUrl = BizUtil.extractFromHtml(htmlString, 13)
            video!!.album = BizUtil.extractFromHtml(htmlString, 14)
            video!!.title = BizUtil.extractFromHtml(htmlString, 15)
            video!!.order = order
            val message = Message()
            val data = Bundle()
            data.putParcelable("mpvd", video)
            message.data = data
            handler?.sendMessage(message)
        } else if (urlString.contains("douyin")) {
            video = MpVd()
            type = 1
            video!!.imageUrl = BizUtil.extractFromHtml(htmlString, 16)
            video!!.album = BizUtil.extractFromHtml(htmlString, 17)
            // A non-empty douyinTitle wins; otherwise the value extracted at index 19 and the one
            // at 18 are joined with a colon, e.g. "A" and "B" give "A:B".
            if (douyinTitle.length > 0) {
                video!!.title = douyinTitle
            } else {
                video!!.title = BizUtil.extractFromHtml(htmlString, 19) + ":" + BizUtil.extractFromHtml(htmlString, 18)
            }
            video!!.order = order
            val message = Message()
            val data = Bundle()
            data.putParcelable("mpvd", video)
            message.data = data
            handler?.sendMessage(message)
        }
    }

    private fun isValid(): Boolean {
        // Each null check comes before its isNotEmpty and && short-circuits, so the as Boolean
        // casts never receive null.
        val isValid = url.get() != null &&
                url.get()?.isNotEmpty() as Boolean &&
                title.get() != null &&
                title.get()?.isNotEmpty() as Boolean &&
                imageUrl.get() != null &&
                imageUrl.get()?.isNotEmpty() as Boolean &&
                !title.get().equals("Not found") // Not found指提取失败
        if (!isValid) toast("something is empty")
        return isValid
    }

    fun finish() {
        finished.set(true)
    }

    /**
     * Descending sortOrder with a limit of 1 returns the current top record; the query runs
     * asynchronously and the callback publishes only when at least one record comes back, so with
     * no match or an error nothing is saved.
     */
    fun loadLastArticle() {
        val query = BmobQuery<FocusNews>()
        query.addWhereNotEqualTo("isDeleted", true)
        query.setLimit(1)
        query.order("-sortOrder")
        query.findObjects(object : FindListener<FocusNews>() {
            override fun done(list: List<FocusNews>?, e: BmobException?) {
                if (list != null && list.size > 0) {
                    setLastNews(list[0])
                    // Every publish reached from this path is marked anonymous.
                    getAnonymous().set(true)
                    publishNews()
                }
            }
        })
    }

    fun getContext() = context

    fun getAnonymous() = isAnonymous

    fun getSaving() = saving

    fun setLastNews (news: FocusNews) {
        lastNews = news
    }

    fun publishNews() {
        val focusNews = FocusNews()
        // A null title becomes empty, and each &amp; entity becomes &.
        focusNews.title = (title.get()?.replace("&amp;", "&") ?: "").toString()
        focusNews.albumId = 4
        // 「黄梅戏艺术节」类型
        if (focusNews.title.contains("艺术节"))
            focusNews.albumId = 8
        focusNews.cTime = cTime.get()
        focusNews.albumName = albumName.get()
        // 「中国安庆黄梅戏艺术节」类型
        if (focusNews.albumName == "中国安庆黄梅戏艺术节")
            focusNews.albumId = 9
        focusNews.url = url.get()
        focusNews.imageUrl = imageUrl.get()
        focusNews.isDeleted = false
        // Attaches the current Bmob user, not the stored user value, and only when the stored user
        // has a non-empty objectId.
        if (user.get() != null && !user.get()?.objectId?.isEmpty()!!) {
            focusNews.user = BmobUser.getCurrentUser(User::class.java)
        }
        // When lastNews is set, its sortOrder must be non-null or !! throws; e.g. a top record at
        // 1000 gives 1001. The loadLastArticle path always sets lastNews first, so 1000 is used
        // only when publishNews is called without it.
        if (lastNews == null) {
            focusNews.sortOrder = 1000
        } else {
            focusNews.sortOrder = lastNews!!.sortOrder!! + 1
        }
        focusNews.isAnonymous = isAnonymous.get()
        focusNews.abs = abs.get()
        // focusNews.type=1表示全本
        if (focusNews.title.contains("全本"))
            focusNews.type = 1
        // 发布Bmob
        saving.set(true)
        focusNews.save(object : SaveListener<String>() {
            override fun done(objectId: String?, e: BmobException?) {
                getSaving().set(false)
                if (e == null) {
                    ToastUtil.postShortToast(getContext(), "发布成功，请切换到首页查看")
                    finishModel(this@SecretViewModel)
                } else {
                    ToastUtil.postShortToast(getContext(), "发布失败，请检查参数")
                }
            }
        })
        // The second save starts right away rather than after the first finishes, so the two
        // complete in either order and a failure of one does not stop the other.
        val hmNews = BizUtil.toHmNews(focusNews)
        // This second save reports success even when e holds an error.
        hmNews.save(object : SaveListener<String>() {
            override fun done(objectId: String?, e: BmobException?) {
                ToastUtil.postShortToast(getContext(), "发布成功2")
            }
        })
    }

    companion object {
        @JvmStatic
        fun finishModel(model: SecretViewModel) {
            model.finish()
        }
    }
}
