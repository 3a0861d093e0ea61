package com.telnovan.huangmei.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import com.telnovan.huangmei.R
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

    private fun save(url: String, status: Int, deleted: Boolean) =
        save(HmPic().apply { this.url = url; this.status = status; isDeleted = deleted })

    /** Clicks the clickable Compose node that carries [text], as a tap on the bottom bar does. */
    private fun clickText(view: View, text: String): Boolean {
        view.accessibilityNodeProvider?.let { if (click(it, AccessibilityNodeProvider.HOST_VIEW_ID, -1, text, HashSet())) return true }
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickText(view.getChildAt(i), text)) return true
        return false
    }

    private fun click(p: AccessibilityNodeProvider, id: Int, clickable: Int, text: String, seen: MutableSet<Int>): Boolean {
        if (!seen.add(id)) return false
        val node = p.createAccessibilityNodeInfo(id) ?: return false
        val target = if (node.isClickable) id else clickable
        if (node.text?.toString() == text && target != -1) {
            return p.performAction(target, AccessibilityNodeInfo.ACTION_CLICK, null)
        }
        return (0 until node.childCount).any { click(p, (node.getChildId(it) ushr 32).toInt(), target, text, seen) }
    }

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

        assertEquals(1, activity.currentTabIndex())
        val wall = activity.imageWallTab.value
        assertFalse(wall.isHidden)
        val urls = wall.wallAdapter.data.map { (it as HmPic).url }.sorted()
        assertEquals(listOf("https://pics/a.jpg", "https://pics/b.jpg"), urls)
    }
}
