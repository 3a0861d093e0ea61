/*
 * A Robolectric test signs up and saves one picture owned by that user, then opens the user's
 * picture page and waits for one row. It taps the row's delete view, confirms the dialog, and
 * expects an empty grid. The adapter must report a full data change, and the no-data view must be
 * shown.
 */
package com.telnovan.huangmei.mvvm.mine

import android.content.DialogInterface
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.BmobUser
import com.telnovan.huangmei.R
import com.telnovan.huangmei.databinding.ListImageWallBindingImpl
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.save
import com.telnovan.huangmei.signUp
import com.telnovan.huangmei.startFrom
import com.telnovan.huangmei.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The user's uploaded pictures: deleting one takes it off the grid. */
@RunWith(RobolectricTestRunner::class)
class MyPublishActivityTest {

    @Test
    fun deletingTheLastPictureEmptiesTheGrid() {
        signUp(User().apply { username = "lan"; password = "secret" })
        val user = BmobUser.getCurrentUser(User::class.java)
        // The picture is tied to the signed-in user created just above.
        save(HmPic().apply { this.user = user; url = "file:///stage.png"; description = "天仙配剧照" })
        val page = startFrom<MyPublishActivity> { MyPublishActivity.launch(it) }
        val grid = page.findViewById<RecyclerView>(R.id.rv)
        waitFor { grid.childCount == 1 }
        var announced = false
        // The observer is registered after the first row appears, so only the deletion's
        // notification can set the flag.
        grid.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { announced = true }
        })

        // mboundView3 is a generated binding field for a view in the row layout; tapping it opens
        // the confirmation dialog.
        DataBindingUtil.getBinding<ListImageWallBindingImpl>(grid.getChildAt(0))!!.mboundView3.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { grid.childCount == 0 }

        // onChanged fires only for a whole-data-set change, so item-range notifications alone
        // would fail this.
        assertTrue("the grid is told that the picture is gone", announced)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_no_data).visibility)
    }
}
