/*
 * Seeds two live genres and a deleted one, then opens the list by its route. It checks that the
 * list holds the live genres in descending order. It then taps the second row and checks that the
 * genre page it starts is titled with that genre.
 */
package com.telnovan.huangmei.mvvm.genre

import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.openRoute
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.save
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The genre list: the live genres, highest order first; tapping one opens that genre. */
@RunWith(RobolectricTestRunner::class)
class GenreListActivityTest {

    private fun save(name: String, order: Int, deleted: Boolean) =
        save(Genre().apply { this.name = name; setValue("order", order); setValue("isDeleted", deleted) })

    @Test
    fun listsTheLiveGenresAndOpensOne() {
        save("潘派", 1, false)
        save("王派", 2, false)
        // This genre has the highest order value but is deleted, so it must not head the list.
        save("馬派", 3, true)

        val activity = openRoute<GenreListActivity>("/genre/list")
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        assertEquals(listOf("王派", "潘派"), (rv.adapter as SimpleBrvahAdapter).data.map { (it as Genre).name })

        rv.getChildAt(1).performClick()
        // Built from the intent the list started, so the title shows what the tap passed along.
        val genre = Robolectric.buildActivity(GenreActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("潘派", genre.title.toString())
    }
}
