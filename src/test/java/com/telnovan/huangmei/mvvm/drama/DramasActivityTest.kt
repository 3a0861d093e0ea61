package com.telnovan.huangmei.mvvm.drama

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Drama
import com.telnovan.huangmei.save
import com.telnovan.huangmei.waitFor
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drama catalogue: the live dramas from the store, highest sortOrder first. */
@RunWith(RobolectricTestRunner::class)
class DramasActivityTest {

    private fun save(name: String, sortOrder: Int, deleted: Boolean) = save(Drama().apply {
        this.name = name
        // The description is HTML, and the last assertion checks that its tags are stripped.
        desc = "<p>${name}<b>全剧</b></p>"
        isDeleted = deleted
        setValue("sortOrder", sortOrder)
    })

    @Test
    fun listsTheLiveDramasHighestSortOrderFirst() {
        save("女驸马", 1, false)
        save("天仙配", 5, false)
        save("已下架", 9, true)

        val activity = startFrom<DramasActivity> { DramasActivity.start(it) }
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // The catalogue is fetched off the main thread; the main looper delivers the result.
        waitFor { rv.childCount >= 2 }

        // The names are read from the bound rows, so the visible text is checked rather than the
        // adapter data.
        val names = (0 until rv.childCount).map {
            rv.getChildAt(it).findViewById<TextView>(R.id.tv_drama_name).text.toString()
        }
        // Names are shown inside 《》. Sort order 5 comes before 1, and the deleted drama is left
        // out even though its sort order is 9.
        assertEquals(listOf("《天仙配》", "《女驸马》"), names)
        // The HTML description shows as text, without its tags.
        assertEquals("天仙配全剧", rv.getChildAt(0).findViewById<TextView>(R.id.tv_drama_desc).text.toString().trim())
    }
}
