package com.telnovan.huangmei.mvvm.fp

import android.widget.TextView
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.openRoute
import com.telnovan.huangmei.save
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The face-pattern list: the live patterns with an image; a category tag narrows them to its tag. */
@RunWith(RobolectricTestRunner::class)
class FacePatternListActivityTest {

    private fun save(character: String, tags: String, image: String, deleted: Boolean) = save(FacePattern().apply {
        this.character = character
        this.image = image
        setValue("tags", tags)
        setValue("isDeleted", deleted)
    })

    @Test
    fun aCategoryTagShowsThePatternsOfThatCategory() {
        save("关羽", "三国群英", "https://example.org/gy.png", false)
        save("包拯", "三侠五义", "https://example.org/bz.png", false)
        save("张飞", "三国群英", "https://example.org/zf.png", true)

        val activity = openRoute<FacePatternListActivity>("/facepattern/list")
        assertEquals(setOf("关羽", "包拯"), activity.patterns.map { it.character }.toSet())

        val tag = activity.tagFlowLayout.getChildAt(1) as TextView
        assertEquals("三国群英", tag.text.toString())
        tag.performClick()
        idleMain()
        assertEquals(listOf("关羽"), activity.patterns.map { it.character })
    }
}
