/*
 * Publishes a shared video link as an HmVideo record in the background. A caller starts the
 * service with a URL and type; the worker thread rewrites Douyin and Toutiao share links,
 * downloads the page and passes it with the handler to SecretViewModel. A message carrying an MpVd
 * under "mpvd" is checked, its cover is loaded with Glide to read its size, and saveVideo then
 * stores the record, with toasts reporting each failure.
 */
package com.telnovan.huangmei.gather

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telnovan.huangmei.mvvm.video.HmVideo
import com.telnovan.huangmei.utils.HtmlUtils
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.utils.ToastUtil

import java.net.MalformedURLException

class PublishArticleService : IntentService("PublishArticleService") {
    lateinit var viewModel: SecretViewModel
    /**
     * Handler() binds to the looper of the thread that builds the service, so messages are handled
     * there and not on the IntentService worker thread.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            val mpvd = msg.data?.getParcelable<MpVd>("mpvd") ?: return

            // A record needs either a direct url or a webUrl; with neither it is dropped.
            if (mpvd.url.isNullOrEmpty() && mpvd.webUrl.isNullOrEmpty()) {
                ToastUtil.postShortToast(this@PublishArticleService, "url空")
                return
            }
            // An empty title only warns, and processing continues.
            if (mpvd.title.isNullOrEmpty()){
                ToastUtil.postShortToast(this@PublishArticleService, "title空")
            }
            if (mpvd.coverImage.isNullOrEmpty()){
                ToastUtil.postShortToast(this@PublishArticleService, "cover空")
                return
            }

            // The cover is downloaded only to learn its pixel size, which is copied onto the MpVd
            // before saving.
            Glide.with(this@PublishArticleService)
                    .asBitmap()
                    .load(mpvd.coverImage)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            ToastUtil.postShortToast(this@PublishArticleService, "cover解析失败:${mpvd.coverImage}")
                            super.onLoadFailed(errorDrawable)
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val h: Int = resource.height
                            val w: Int = resource.width
                            mpvd.height = h
                            mpvd.width = w
                            saveVideo(mpvd)
                        }
                    })
        }
    }

    private fun submitArticle(url: String, vType: Int) {
        /*
        * 抖音分享文本：截取从 http 开始到最后一个 '/' 之前的链接
        *
        * 头条分享链接转换
        * https://m.toutiaocdn.cn/item/{id}/?...
        * https://www.toutiao.com/i{id}
        * */
        var url = url
        var website = ""
        if (url.contains("douyin.com")) {
            val httpStart = url.indexOf("http")

            //截取参数
            var slashIndex = -1
            for (i in url.length - 1 downTo 0) {
                if (url[i] == '/') {
                    slashIndex = i
                    break
                }
            }
            url = url.substring(httpStart, slashIndex)
            // After the substring the link starts at index 0, so website here is the text before
            // it.
            val linkStart = url.indexOf("http")
            website = url.substring(0, linkStart)
        } else if (url.startsWith("https://m.toutiaocdn.cn/item/")) {
            val length = url.length
            var queryIndex = -1
            for (i in 0 until length) {
                if (url[i] == '?') {
                    queryIndex = i
                    break
                }
            }
            url = "https://www.toutiao.com/i" + if (queryIndex == -1) url.substring(29).trimEnd('/') else url.substring(29, queryIndex - 1)
        }

        try {
            // Runs on the IntentService worker thread, so the blocking page download does not
            // stall the main thread; only MalformedURLException is caught.
            val html = HtmlUtils.getHtmlByUrl(url)

            viewModel = SecretViewModel(this)
            viewModel.parseHtml(html, url, vType, handler, website)
        } catch (e: MalformedURLException) {
            ToastUtil.postShortToast(this, "MalformedURLException")
        }

    }

    private fun saveVideo(mvd: MpVd) {
        val max = SharedPreferencesUtil.getInt("max_video_sort", 0)
        // A stored max sort of 0 (or none) stops publishing.
        if (max == 0) {
            ToastUtil.postShortToast(this, "order!")
            return
        }

        val video = HmVideo()
        video.title = mvd.title
        // The new order is one past the stored maximum, so a stored 57 gives 58.
        video.order = (SharedPreferencesUtil.getInt("max_video_sort", 99999) + 1).toLong()
        ToastUtil.postShortToast(this, "order:${video.order}")
        video.playedCount = 10
        video.url = mvd.url
        video.width = mvd.width
        video.height = mvd.height
        video.coverImage = mvd.coverImage
        video.vType = mvd.vType
        video.webUrl = mvd.webUrl
        // A non-empty webUrl marks the record as a web item.
        if (!video.webUrl.isNullOrEmpty()) {
            video.sType = "web"
        }

        video.save(object : SaveListener<String>() {
            // Only success is reported; a save error is ignored.
            override fun done(s: String?, e: BmobException?) {
                if (e == null) {
                    ToastUtil.postShortToast(this@PublishArticleService, "发布成功")
                }
            }
        })
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_SUBMIT_ARTICLE == action) {
                val url = intent.getStringExtra(EXTRA_URL)
                // Intents without a URL extra are skipped; vType defaults to 0.
                if (url != null) {
                    val vType = intent.getIntExtra(EXTRA_V_TYPE, 0)
                    submitArticle(url, vType)
                }
            }
        }
    }

    companion object {

        private const val ACTION_SUBMIT_ARTICLE = "com.telnovan.huangmei.mvvm.secret.action.submitarticles"
        private const val EXTRA_URL = "com.telnovan.huangmei.mvvm.secret.extra.url"
        private const val EXTRA_V_TYPE = "com.telnovan.huangmei.mvvm.secret.extra.v_type"


        /**
         * Packs the URL and type into an intent whose action onHandleIntent checks before
         * submitting.
         */
        fun start(context: Context, url: String, vType: Int) {
            val intent = Intent(context, PublishArticleService::class.java)
            intent.action = ACTION_SUBMIT_ARTICLE
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_V_TYPE, vType)
            context.startService(intent)

        }
    }
}
