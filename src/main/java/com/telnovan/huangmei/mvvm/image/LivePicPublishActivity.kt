package com.telnovan.huangmei.mvvm.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnovan.huangmei.data.model.HmShow
import com.telnovan.huangmei.entity.HmPic

/**
 * Publishes a live picture of one show: the image publish form without the type choice; the
 * picture is saved with the show, and LivePicActivity reloads on the "action_refresh" broadcast.
 */
class LivePicPublishActivity : ImagePublishActivity() {

    private lateinit var show: HmShow

    companion object {
        fun start2(ctx: Context, show: HmShow) {
            ctx.startActivity(Intent(ctx, LivePicPublishActivity::class.java).putExtra("show", show))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails unless the activity was started with a "show" extra, as start2 does.
        show = intent.getSerializableExtra("show") as HmShow
        title = show.title.ifEmpty { "发布现场图片" }
        // The type choice is hidden, but rbTypeNo stays checked from super.onCreate, so live
        // pictures get status 0.
        binding.rgType.visibility = View.GONE
        binding.tvHint.visibility = View.GONE
    }

    /**
     * The show is set after the base picture is built, so every other field stays as in the base
     * form.
     */
    override fun buildPic(url: String, uri: Uri): HmPic = super.buildPic(url, uri).also { it.show = show }

    override fun onPublished(pic: HmPic) {
        // Sent only after the save succeeded.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("action_refresh"))
    }
}
