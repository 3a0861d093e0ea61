/*
 * Robolectric tests for the picture publish screen. The publish helper opens the screen and hands
 * it a picture file. It waits for the image to load, types the description, ticks cb_cp, taps
 * upload and waits for the screen to finish. The first test publishes twice and reads the stored
 * pictures back in descending sort order, expecting the newest first. The second test fakes a
 * camera app and takes the photo path through the screen's picker grid and the result callback.
 */
package com.telnovan.huangmei.mvvm.image

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.CheckBox
import android.widget.EditText
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.signUp
import com.telnovan.huangmei.waitFor
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Publishing pictures: each is stored with the typed description, the newest first on the wall. */
@RunWith(RobolectricTestRunner::class)
class ImagePublishActivityTest {

    private fun publish(picture: File, description: String) {
        val activity = startFrom<ImagePublishActivity> { ImagePublishActivity.launch(it) }
        activity.showImage(Uri.fromFile(picture))
        // Loading is asynchronous, so the form is filled only once imageUri is set.
        waitFor { activity.imageUri != null }
        // The description field is found without an id: among the siblings of iv_publish, the
        // EditText whose hint matches; first throws if none matches.
        val form = activity.findViewById<android.view.View>(R.id.iv_publish).parent as android.view.ViewGroup
        (0 until form.childCount).map { form.getChildAt(it) }.filterIsInstance<EditText>()
            .first { it.hint == "图片描述" }.setText(description)
        activity.findViewById<CheckBox>(R.id.cb_cp).isChecked = true
        activity.findViewById<android.view.View>(R.id.btn_image_upload).performClick()
        // The screen finishing is taken as the upload having completed.
        waitFor { activity.isFinishing }
    }

    @Test
    fun eachPublishedPictureSortsAboveTheOneBefore() {
        signUp(User().apply { username = "lan"; password = "secret" })
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "stage.png")
        // A real 40×60 PNG is written so the file decodes as an image.
        picture.outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        publish(picture, "天仙配剧照")
        publish(picture, "女驸马剧照")

        var wall: List<HmPic> = emptyList()
        // The minus prefix asks Bmob to order by sort descending.
        BmobQuery<HmPic>().order("-sort").findObjects(object : FindListener<HmPic>() {
            override fun done(list: MutableList<HmPic>?, e: BmobException?) { wall = list.orEmpty() }
        })
        // The find callback only runs once the main looper is idled; without this, wall would
        // still be empty.
        idleMain()
        assertEquals(listOf("女驸马剧照", "天仙配剧照"), wall.map { it.description })
        // Sort values 1 then 2 show that each publish takes one more than the one before, starting
        // at 1.
        assertEquals(listOf(2, 1), wall.map { it.sort })
    }

    /**
     * Depth-first search returning the first GridView under the view, or null if there is none.
     */
    private fun tiles(view: View): GridView? = view as? GridView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tiles(group.getChildAt(it)) } }

    /** The camera gets a content uri of the app's file provider; a file uri crashes from Android 7 on. */
    @Test
    fun aPhotoTakenWithTheCameraIsReadyToPublish() {
        val activity = startFrom<ImagePublishActivity> { ImagePublishActivity.launch(it) }
        // Without a resolvable activity for ACTION_IMAGE_CAPTURE, the screen would find no camera
        // to start.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Take" } })
        // As on a device, the public Pictures folder lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        activity.findViewById<View>(R.id.iv_publish).performClick()
        idleMain()
        // The first tile of the grid shown after the tap is the one that starts the camera, as the
        // checks below confirm.
        tiles(activity.window.decorView)!!.performItemClick(null, 0, 0)

        // The recorded intent is kept so that receiveResult below can send the result back to the
        // matching request.
        val camera = shadowOf(activity).nextStartedActivityForResult.intent
        val photo = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", photo.scheme)
        // The test writes the photo through the content resolver, at the uri the camera was given.
        activity.contentResolver.openOutputStream(photo)!!.use {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null)
        waitFor { activity.imageUri != null }
    }
}
