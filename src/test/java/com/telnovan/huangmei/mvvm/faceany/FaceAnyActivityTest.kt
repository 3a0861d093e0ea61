/*
 * Drives face merging from the wall picture pager, with a stub server standing in for the Face++
 * endpoint. Tapping 变脸 under the picture starts FaceAnyActivity, and a generated face image is
 * handed to it. Once loading ends, the merged picture is tapped to open full screen.
 */
package com.telnovan.huangmei.mvvm.faceany

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.mvvm.image.PicPager2Activity
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.ui.DisplayBitmapActivity
import com.telnovan.huangmei.utils.SharedPreferencesUtil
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

/**
 * Face any, opened by 变脸 under a wall picture: the picked face is merged into the picture by
 * Face++, and the result opens full screen.
 */
@RunWith(RobolectricTestRunner::class)
class FaceAnyActivityTest {

    @Test
    fun theMergedPictureOpensFullScreen() {
        // Port 0 lets the system choose a free port; the base URL below reads back the port
        // actually bound.
        val server = server.StubApiServer.start(0, "stubs/server/api-data.json")
        System.setProperty("api.faceplusplus.base", "http://127.0.0.1:${server.address.port}/")
        try {
            val face = File(RuntimeEnvironment.getApplication().cacheDir, "face.png")
            // A 32x32 solid red PNG in the app cache serves as the picked face.
            face.outputStream().use {
                Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            SharedPreferencesUtil.putBoolean("should_show_face_ai", true) // as the online switch sets it
            val wallPic = HmPic().apply { url = "http://image.cdn.example/facemerge/model1.png" }
            val pager = startFrom<PicPager2Activity> { PicPager2Activity.startWithPicsAndFace(it, arrayListOf(wallPic), 0, true) }
            pager.findViewById<View>(R.id.ll_face).performClick() // 变脸 under the picture
            // The activity is built from the intent the pager started, so it receives whatever
            // extras the 变脸 tap passed.
            val activity = Robolectric.buildActivity(FaceAnyActivity::class.java, shadowOf(pager).nextStartedActivity).setup().get()

            // The face is handed in directly instead of through a picker.
            activity.showImage(Uri.fromFile(face))
            val loading = activity.findViewById<View>(R.id.pb_loading)
            // The merge runs against the stub; the spinner leaving view marks that the request has
            // finished.
            waitFor { loading.visibility != View.VISIBLE }

            activity.findViewById<View>(R.id.iv_big).performClick()
            assertEquals(DisplayBitmapActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            // Runs whether or not the assertions pass, so a failing test still frees the port.
            server.stop(0)
        }
    }
}
