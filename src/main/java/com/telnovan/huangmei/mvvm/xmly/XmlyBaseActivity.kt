/*
 * Base activity for screens that share audio tracks. shareTrack takes the first non-empty URL from
 * the track, or shows a toast and stops if there is none. It then loads a thumbnail bitmap with
 * Glide: sharePic when it is set, otherwise the bundled logo drawable. The share panel opens only
 * after that bitmap arrives. Subclasses can set sharePic before calling shareTrack.
 */
package com.telnovan.huangmei.mvvm.xmly

import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.ShareObject
import com.telnovan.huangmei.framework.ShareTool
import com.telnovan.huangmei.mvvm.xmly.holder.Track
import com.telnovan.huangmei.utils.ToastUtil

abstract class XmlyBaseActivity : BaseActivity() {

    /**
     * Thumbnail source for shareTrack; an empty value makes it fall back to the logo drawable.
     */
    var sharePic: String = ""

    open fun albumBrowseRecords(albumId: String) {
        val parameters: MutableMap<String, String> = HashMap<String, String>()
        parameters.put("browse_records", "[{\"album_id\":$albumId,\"browsed_at\":${System.currentTimeMillis()}}]")
    }

    fun shareTrack(track: Track) {
        // Array order sets the preference. If playUrl64 is null and playUrl32 is set, playUrl32 is
        // shared; downloadUrl is used only when all four play URLs are missing.
        val urls = arrayOf(track.playUrl64, track.playUrl32, track.playUrl64M4a, track.playUrl24M4a,track.downloadUrl)
        val shareUrl=urls.firstOrNull { !it.isNullOrEmpty() }
        if (shareUrl.isNullOrEmpty()) {
            ToastUtil.postShortToast(mContext,"获取分享链接失败")
            return
        }
        val target: SimpleTarget<Bitmap> = object : SimpleTarget<Bitmap>() {
            // The panel is opened only from this callback, so it never appears unless Glide
            // delivers a bitmap; the title comes from the track and the text is the chosen URL.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                ShareTool.sharedTool.showSharePanel(
                    this@XmlyBaseActivity.mContext, null,
                    ShareObject().also {
                        it.title = track.trackTitle
                        it.text = shareUrl
                        it.thumbnail = resource
                        it.shareType = 1
                    }
                )
            }
        }
        if (sharePic.isEmpty()) {
            Glide.with(mContext).asBitmap().load(R.drawable.ic_logo_rec).into(target)
        } else {
            Glide.with(mContext).asBitmap().load(sharePic).into(target)
        }
    }

}
