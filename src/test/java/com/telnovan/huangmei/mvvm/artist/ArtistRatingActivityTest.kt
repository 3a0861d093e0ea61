/*
 * Seeds three artists and a signed-in user, and opens the board by its route. It checks the listed
 * order, then gives a flower through the confirm dialog. It then checks both the count left on
 * screen and the rating stored for that gift.
 */
package com.telnovan.huangmei.mvvm.artist

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.openRoute
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.mvvm.rating.CplRating
import com.telnovan.huangmei.save
import com.telnovan.huangmei.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The artists' flower board: live artists by flowers received; a signed-in user gives one. */
@RunWith(RobolectricTestRunner::class)
class ArtistRatingActivityTest {

    /**
     * The inner call takes one Artist, so it resolves to the imported save rather than recursing
     * into this three-argument overload.
     */
    private fun save(name: String, flowers: Int, deleted: Boolean) = save(Artist(name).apply {
        setValue("ratingCount", flowers)
        setValue("isDeleted", deleted)
    })

    @Test
    fun listsArtistsByFlowersAndGivesOne() {
        save("吳瓊", 3, false)
        save("馬蘭", 7, false)
        // This artist has the most flowers, so its absence from the list shows that deleted
        // artists are filtered out before ordering.
        save("已刪除", 9, true)
        signUp(User().apply { username = "lan"; password = "secret" })

        val activity = openRoute<ArtistRatingActivity>("/artist/rating")
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // Names are saved in traditional script but expected back in simplified form, with the
        // most flowers first.
        assertEquals(listOf("马兰", "吴琼"), (rv.adapter as SimpleBrvahAdapter).data.map { (it as Artist).name })

        // Row 1 is the 3-flower artist; the rating found below keeps that artist's stored
        // traditional-script name.
        rv.getChildAt(1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()

        assertEquals("今天还可以献 2 朵花", activity.findViewById<TextView>(R.id.tv_flowers).text.toString())
        var given = listOf<CplRating>()
        BmobQuery<CplRating>().findObjects(object : FindListener<CplRating>() {
            override fun done(list: MutableList<CplRating>?, e: BmobException?) { given = list.orEmpty() }
        })
        idleMain()
        assertEquals(listOf("吳瓊"), given.map { it.resName })
    }
}
