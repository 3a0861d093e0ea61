/*
 * Sends requests to WeChat that open or share pages of the app's mini program. Each share entry
 * point chooses an item and a page type and passes them to shareCard. shareCard checks that WeChat
 * is installed, builds the card's page path, attaches a thumbnail from thumbOf and sends the card
 * to a chat.
 */
package com.telnovan.huangmei.wxapi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Drama
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.mvvm.acc.Acc
import com.telnovan.huangmei.mvvm.organization.Organization
import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.utils.GlobalSettings
import com.telnovan.huangmei.utils.showToast
import java.io.ByteArrayOutputStream

/**
 * The app's WeChat mini program: opens its pages and shares items as mini-program cards, each
 * card opening the item's page (the page of its kind with the item's id).
 */
object MinaUtil {

    /**
     * page is the mini-program path for each kind of item. HOME's empty path matches the default
     * page that openMiniProgram opens.
     */
    enum class ResType(val page: String) {
        HOME(""),
        OPERA("pages/opera/opera"),
        ACC("pages/acc/acc"),
        DRAMA("pages/drama/drama"),
        SHOW("pages/show/show"),
        ORG("pages/org/org")
    }

    @JvmStatic
    fun openMiniProgram(context: Context, type: ResType) = context.openMiniProgram(page = type.page)

    @JvmStatic
    fun shareOpera(context: Context, thumb: Bitmap?, opera: Opera) =
        shareCard(context, ResType.OPERA, opera.objectId, opera.title, thumb)

    /**
     * Shares the one item given: an opera, an accompaniment or a troupe.
     */
    fun share(context: Context, opera: Opera? = null, acc: Acc? = null, organization: Organization? = null) {
        // Only the first non-null argument is shared, checked in the order opera, acc,
        // organization. If all are null, nothing is sent.
        when {
            opera != null -> shareOpera(context, null, opera)
            acc != null -> shareCard(context, ResType.ACC, acc.objectId, acc.title, null)
            organization != null -> shareCard(context, ResType.ORG, organization.objectId, organization.name, null)
        }
    }

    fun shareToMina(context: Context, type: ResType = ResType.SHOW, drama: Drama? = null, show: HmShow? = null) {
        when {
            // A drama is shared under the given type, which is SHOW unless the caller passes
            // another. A null drama name becomes an empty title.
            drama != null -> shareCard(context, type, drama.objectId, drama.name ?: "", null)
            show != null -> shareCard(context, type, show.objectId, show.title, null)
        }
    }

    // The mini program's home page.
    fun shareMina(context: Context) =
        shareCard(context, ResType.HOME, null, context.getString(R.string.app_name), null)

    private fun shareCard(context: Context, type: ResType, id: String?, title: String, thumb: Bitmap?) {
        if (!context.isWechatInstalled()) {
            showToast(context.getString(R.string.wechat_not_installed), context)
            return
        }
        val card = WXMiniProgramObject().apply {
            webpageUrl = GlobalSettings.shareUrl
            userName = MINA_ID
            // The item's id is added as a query. OPERA with id abc gives pages/opera/opera?id=abc,
            // while HOME with no id gives the empty path.
            path = if (id == null) type.page else "${type.page}?id=$id"
            miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        }
        val message = WXMediaMessage(card).apply {
            this.title = title
            description = context.getString(R.string.app_name)
            thumbData = thumbOf(context, thumb)
        }
        wxApi(context).sendReq(SendMessageToWX.Req().apply {
            // The current time in milliseconds makes each request's transaction differ from the
            // previous one.
            transaction = "mina" + System.currentTimeMillis()
            this.message = message
            // Cards are only sent to a chat, never to Moments.
            scene = SendMessageToWX.Req.WXSceneSession
        })
    }

    // Mini-program cards take a picture of at most 128 KB: a 5:4 JPEG of the thumb or app icon.
    private fun thumbOf(context: Context, thumb: Bitmap?): ByteArray {
        // Whatever its source's shape, the picture is stretched to exactly 500 by 400 and then
        // JPEG-compressed at quality 80.
        val source = thumb ?: BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        return ByteArrayOutputStream().use {
            Bitmap.createScaledBitmap(source, 500, 400, true).compress(Bitmap.CompressFormat.JPEG, 80, it)
            it.toByteArray()
        }
    }
}
