/*
 * Shows a bitmap full screen and lets the user save it. The bitmap travels through the static
 * BigBitmapHolder: start stores it, onCreate displays it and onDestroy clears it. Saving uses a
 * plain file below API 29 and scoped storage from API 29 on.
 */
package com.telnovan.huangmei.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.image.BigBitmapHolder
import com.telnovan.huangmei.utils.ImageUtils
import com.telnovan.huangmei.utils.ScopedStorageUtils
import com.telnovan.huangmei.utils.showToast

class DisplayBitmapActivity : BaseActivity() {

    private fun showDownloaded() {
        findViewById<ImageView>(R.id.iv_pic_download).setImageResource(R.drawable.ic_downloaded_white)
        findViewById<TextView>(R.id.tv_pic_download).text = getString(R.string.downloaded)

    }

    fun downloadThis(view: View) {
        // The label text doubles as the "already saved" flag, so a second tap after a successful
        // save does nothing.
        if (findViewById<TextView>(R.id.tv_pic_download).text == getString(R.string.downloaded)) {
            return
        }
        // On the pre-29 path the save result is not checked; the downloaded state is shown right
        // after the call.
        if (Build.VERSION.SDK_INT < 29) {
            ImageUtils.saveBitmapToFile(BigBitmapHolder.bitmap)
            showDownloaded()
        } else {
            // If the holder is empty, nothing is saved and no toast appears.
            BigBitmapHolder.bitmap?.let { bitmap ->
                if (ScopedStorageUtils.saveBitmap(
                        ctx,
                        bitmap,
                        ""
                    )
                ) {
                    showDownloaded()
                } else showToast("保存失败")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
        transparentStatusBarFullScreen()
        makeNavigetionBarTransparent()
        setContentView(R.layout.activity_display_bitmap)
        findViewById<ImageView>(R.id.iv_big).setImageBitmap(BigBitmapHolder.bitmap)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the holder stops the static field from keeping the bitmap after the viewer
        // closes.
        BigBitmapHolder.bitmap = null
    }

    companion object {
        /**
         * 启动该Activity
         */
        fun start(ctx: Activity, bitmap: Bitmap) {
            // This must run before startActivity, because the new activity's onCreate reads the
            // holder.
            BigBitmapHolder.bitmap = bitmap
            ctx.startActivity(
                Intent(ctx, DisplayBitmapActivity::class.java)
            )
        }
    }
}
