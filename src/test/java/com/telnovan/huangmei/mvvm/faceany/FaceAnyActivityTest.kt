package com.telnovan.huangmei.mvvm.faceany

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.telnovan.huangmei.R
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.ui.DisplayBitmapActivity
import com.telnovan.huangmei.waitFor
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Face any: the picked face is merged into the wall picture by Face++, and the result opens full screen. */
@RunWith(RobolectricTestRunner::class)
class FaceAnyActivityTest {

    @Test
    fun theMergedPictureOpensFullScreen() {
        val server = server.StubApiServer.start(0, "stubs/server/api-data.json")
        System.setProperty("api.faceplusplus.base", "http://127.0.0.1:${server.address.port}/")
        try {
            val face = File(RuntimeEnvironment.getApplication().cacheDir, "face.png")
            face.outputStream().use {
                Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            val activity = startFrom<FaceAnyActivity> { FaceAnyActivity.start(it, "http://image.cdn.example/facemerge/model1.png") }

            activity.showImage(Uri.fromFile(face))
            val loading = activity.findViewById<View>(R.id.pb_loading)
            waitFor { loading.visibility != View.VISIBLE }

            activity.findViewById<View>(R.id.iv_big).performClick()
            assertEquals(DisplayBitmapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            server.stop(0)
        }
    }
}
