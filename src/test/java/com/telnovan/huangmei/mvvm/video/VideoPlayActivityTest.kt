/*
 * Signs up a user, seeds three videos, opens the list by route and checks its rows. It then opens
 * the first video twice, liking it the first time. The second VideoPlayActivity is built fresh, so
 * its liked state and its count of 1 must come from what the first like stored.
 */
package com.telnovan.huangmei.mvvm.video

import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.save
import com.telnovan.huangmei.signUp
import com.telnovan.huangmei.utils.BizUtil
import com.telnovan.huangmei.openRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Videos (route /video/list): a video the user liked still shows as liked when opened again. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayActivityTest {

    /**
     * A three-argument overload over the imported save, with the URL derived from order.
     */
    private fun save(title: String, order: Long, deleted: Boolean) = save(HmVideo().apply {
        this.title = title; url = "https://videos/$order.mp4"; this.order = order; isDeleted = deleted
    })

    private fun openFirst(list: VideoListActivity): VideoPlayActivity {
        // The !! fails if row 0 has no view holder, as when it is not laid out.
        list.findViewById<RecyclerView>(R.id.rv_video).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idleMain()
        return play
    }

    @Test
    fun aLikedVideoShowsAsLikedWhenReopened() {
        signUp(User().apply { username = "lan"; password = "secret" })
        save("天仙配·路遇", 2, false)
        save("已删的视频", 3, true)
        save("女驸马·状元府", 1, false)

        val list = openRoute<VideoListActivity>("/video/list")
        idleMain()
        // Higher order comes first (2 before 1), and the deleted order-3 video is absent.
        assertEquals(listOf("天仙配·路遇", "女驸马·状元府"), list.viewModel.videos.map { it.title })

        openFirst(list).binding.likeButton.performClick()
        idleMain()

        val again = openFirst(list)
        assertTrue(again.binding.likeButton.isLiked)
        assertEquals(1, again.viewModel.likeCount.get())
    }
}
