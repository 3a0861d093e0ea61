/*
 * Seeds four pictures, opens HomeActivity, switches to the picture tab by its label and reads the
 * wall adapter's URLs. The URLs are sorted, so load order does not matter. Only the two with
 * status 0 that are not deleted are expected; the status 1 picture and the deleted one are not.
 */
package com.telnovan.huangmei.ui

import android.os.Looper
import com.telnovan.huangmei.R
import com.telnovan.huangmei.clickText
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.save
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The picture tab of the home screen: a wall of the live, approved pictures. */
@RunWith(RobolectricTestRunner::class)
class HomeImageWallFragmentTest {

    /**
     * A three-argument overload over the imported save.
     */
    private fun save(url: String, status: Int, deleted: Boolean) =
        save(HmPic().apply { this.url = url; this.status = status; isDeleted = deleted })

    @Test
    fun pictureTabShowsTheLiveApprovedPictures() {
        save("https://pics/a.jpg", 0, false)
        save("https://pics/b.jpg", 0, false)
        save("https://pics/pending.jpg", 1, false)
        save("https://pics/deleted.jpg", 0, true)

        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, clickText(activity.window.decorView, activity.getString(R.string.image_wall)))
        shadowOf(Looper.getMainLooper()).idle()

        // Index 1 is expected to be the picture tab.
        assertEquals(1, activity.currentTabIndex())
        val wall = activity.imageWallTab.value
        // Checks that the tab is shown, not only created.
        assertFalse(wall.isHidden)
        val urls = wall.wallAdapter.data.map { (it as HmPic).url }.sorted()
        assertEquals(listOf("https://pics/a.jpg", "https://pics/b.jpg"), urls)
    }
}
