/*
 * Seeds two live patterns and one deleted one, then opens the list by its route on a fixed
 * 360x780dp screen. It checks which patterns load and where the first row sits against the
 * overlaid top bar. It then taps a category tag and checks the narrowed list.
 */
package com.telnovan.huangmei.mvvm.fp

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.openRoute
import com.telnovan.huangmei.save
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The face-pattern list: the live patterns with an image, the first row right under the top bar
 * that lies over the list; a category tag narrows them to its tag.
 */
@RunWith(RobolectricTestRunner::class)
class FacePatternListActivityTest {

    private fun save(character: String, tags: String, image: String, deleted: Boolean) = save(FacePattern().apply {
        this.character = character
        this.image = image
        setValue("tags", tags)
        setValue("isDeleted", deleted)
    })

    /**
     * The fixed screen size makes the window positions compared below repeatable.
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun aCategoryTagShowsThePatternsOfThatCategory() {
        save("关羽", "三国群英", "https://example.org/gy.png", false)
        save("包拯", "三侠五义", "https://example.org/bz.png", false)
        // This pattern shares the first pattern's tag but is deleted, so after filtering only one
        // pattern with that tag is expected.
        save("张飞", "三国群英", "https://example.org/zf.png", true)

        val activity = openRoute<FacePatternListActivity>("/facepattern/list")
        assertEquals(setOf("关羽", "包拯"), activity.patterns.map { it.character }.toSet())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the rows' slide-in
        val top = activity.findViewById<View>(R.id.ll_top)
        val row = activity.findViewById<RecyclerView>(R.id.rv).getChildAt(0)
        // The first row must start exactly at the bar's bottom edge, neither hidden under it nor
        // leaving a gap, and still lie inside the window.
        assertEquals(windowTop(top) + top.height, windowTop(row))
        assertTrue(windowTop(row) < top.rootView.height)

        val tag = activity.tagFlowLayout.getChildAt(1) as TextView
        assertEquals("三国群英", tag.text.toString())
        tag.performClick()
        idleMain()
        assertEquals(listOf("关羽"), activity.patterns.map { it.character })
    }

    /**
     * getLocationInWindow fills x then y, so index 1 is the view's top edge in window pixels.
     */
    private fun windowTop(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
}
