/*
 * Seeds two live pictures and a deleted one, then opens the slider by its route. It checks that
 * the activity's picture list holds each live picture once, in save order. It also checks that the
 * top card and the description line show the first of them.
 */
package com.telnovan.huangmei.mvvm.image

import android.widget.TextView
import com.lorentzos.flingswipe.SwipeFlingAdapterView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.save
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.openRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The picture slider (route /image/tinder): the live, approved pictures as a stack of cards. */
@RunWith(RobolectricTestRunner::class)
class ImageSliderActivityTest {

    private fun save(artist: String, description: String, deleted: Boolean) = save(HmPic().apply {
        url = "https://pics/$artist.jpg"; this.artist = artist; this.description = description; isDeleted = deleted
        // Every picture gets the same fixed 400x600 size.
        width = 400; height = 600
    })

    @Test
    fun showsTheLivePicturesAsCards() {
        save("吴琼", "天仙配", false)
        save("已删", "删掉的", true)
        save("韩再芬", "女驸马", false)

        val activity = openRoute<ImageSliderActivity>("/image/tinder")
        idleMain()

        // A short stack asks for more at once, past the cards it holds: none comes twice.
        assertEquals(listOf("吴琼", "韩再芬"), activity.pics.map { it.artist })
        val top = activity.findViewById<SwipeFlingAdapterView>(R.id.fling_view).selectedView
        assertEquals("吴琼", top.findViewById<TextView>(R.id.tv_artist).text.toString())
        // The description line sits outside the card but is expected to show the top card's text.
        assertEquals("天仙配", activity.findViewById<TextView>(R.id.tv_desc_slider).text.toString())
    }
}
