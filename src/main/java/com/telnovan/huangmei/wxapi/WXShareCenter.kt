package com.telnovan.huangmei.wxapi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.utils.GlobalSettings
import com.telnovan.huangmei.utils.showToast
import java.io.ByteArrayOutputStream

const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

// The app's mini program (its original id) and the page opened when none is named.
const val MINA_ID = "YOUR_MINA_ID"

/**
 * Each call makes a new IWXAPI and registers the app again. true has the SDK check WeChat's
 * signature.
 */
fun wxApi(context: Context): IWXAPI = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true).apply {
    registerApp(WECHAT_APP_ID)
}

/**
 * Whether WeChat is on the phone; with checkApi it must also support the open API the sharing
 * uses.
 */
@JvmOverloads
fun Context.isWechatInstalled(checkApi: Boolean = false): Boolean {
    val api = wxApi(this)
    // With checkApi, WeChat must also report an API level above zero.
    return api.isWXAppInstalled && (!checkApi || api.wxAppSupportAPI > 0)
}

/**
 * Opens a page of a mini program in WeChat: by default the app's own mini program at its home page.
 */
fun Context.openMiniProgram(id: String = MINA_ID, page: String = "") {
    if (!isWechatInstalled()) {
        showToast(getString(R.string.wechat_not_installed), this)
        return
    }
    wxApi(this).sendReq(WXLaunchMiniProgram.Req().apply {
        // A blank id falls back to the app's own mini program.
        userName = id.ifBlank { MINA_ID }
        path = page
        miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
    })
}

/**
 * Shares to a WeChat chat (friend) or to Moments, with WeChat's own send screen.
 */
class WXShareCenter private constructor(private val context: Context) {
    /**
     * Each instance makes its own api; getInstance never reuses an instance.
     */
    private val api = wxApi(context)

    // Recommends the app: its home page with the app's name and slogan.
    fun share() {
        // true sends to a chat. The thumbnail is always the app icon.
        shareLink(context.getString(R.string.app_slogan), context.getString(R.string.app_name),
            GlobalSettings.shareUrl, "", true)
    }

    // A picture of the wall: its page link with the picture's description.
    fun share(toMoment: Boolean, pic: HmPic) = sharePic(toMoment, pic)

    fun sharePic(toMoment: Boolean, pic: HmPic) {
        send(WXMediaMessage(WXWebpageObject(pic.url)).apply {
            // A blank description falls back to the app name for the title.
            title = pic.description.ifBlank { context.getString(R.string.app_name) }
            description = context.getString(R.string.app_name)
            thumbData = thumb(null)
        }, toMoment)
    }

    fun shareImage(bitmap: Bitmap?, toMoment: Boolean) {
        // A null bitmap shares nothing and shows no toast.
        if (bitmap == null) return
        // The full bitmap is the image; the thumbnail is a 150 px copy of it.
        send(WXMediaMessage(WXImageObject(bitmap)).apply { thumbData = thumb(bitmap) }, toMoment)
    }

    fun shareMusic(url: String, title: String, description: String, bitmap: Bitmap?, toFriend: Boolean) {
        send(WXMediaMessage(WXMusicObject().apply { musicUrl = url }).apply {
            this.title = title
            this.description = description
            thumbData = thumb(bitmap)
        }, !toFriend)
    }

    /**
     * This sends a plain text message with no link, to a chat.
     */
    fun shareWebPage(title: String, text: String) = shareText(title, text, false)

    /**
     * This sends a plain text message with no link, to Moments.
     */
    fun shareWebPageToMoment(title: String, text: String) = shareText(title, text, true)

    fun shareLink(text: String, title: String, url: String, thumbUrl: String, toFriend: Boolean) {
        send(WXMediaMessage(WXWebpageObject(url)).apply {
            this.title = title
            description = text
            // The url thumbnail is not loaded; the app icon is used instead.
            thumbData = thumb(null)
        }, !toFriend)
    }

    // A link with a picture already loaded as its thumbnail.
    fun shareLink(text: String, title: String, url: String, thumbnail: Bitmap?, toFriend: Boolean) {
        send(WXMediaMessage(WXWebpageObject(url)).apply {
            this.title = title
            description = text
            thumbData = thumb(thumbnail)
        }, !toFriend)
    }

    private fun shareText(title: String, text: String, toMoment: Boolean) {
        send(WXMediaMessage(WXTextObject(text)).apply {
            this.title = title
            description = text
        }, toMoment)
    }

    private fun send(message: WXMediaMessage, toMoment: Boolean) {
        // Only the install is checked here, not the API level.
        if (!api.isWXAppInstalled) {
            showToast(context.getString(R.string.wechat_not_installed), context)
            return
        }
        api.sendReq(SendMessageToWX.Req().apply {
            transaction = "share" + System.currentTimeMillis()
            this.message = message
            // Timeline is Moments; Session is a chat.
            scene = if (toMoment) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        })
    }

    // WeChat takes thumbnails of at most 32 KB: a 150 px JPEG of the picture, or of the app icon.
    private fun thumb(bitmap: Bitmap?): ByteArray {
        val source = bitmap ?: BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        // A 150×150 square, so a picture of another shape is stretched.
        val small = Bitmap.createScaledBitmap(source, 150, 150, true)
        return ByteArrayOutputStream().use {
            small.compress(Bitmap.CompressFormat.JPEG, 80, it)
            it.toByteArray()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): WXShareCenter = WXShareCenter(context)
    }
}
