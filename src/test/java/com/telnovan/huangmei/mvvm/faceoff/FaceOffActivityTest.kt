/*
 * Seeds three face-merge models, one of them deleted, and opens the screen. It checks that the tag
 * row matches the tags BusinessUtil supplies and that the model list holds only live models. It
 * then taps the single 原图 view and expects the picture pager to start.
 */
package com.telnovan.huangmei.mvvm.faceoff

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telnovan.huangmei.R
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeModel
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeTag
import com.telnovan.huangmei.mvvm.image.PicPager2Activity
import com.telnovan.huangmei.save
import com.telnovan.huangmei.utils.BusinessUtil
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Face merge: the tag row above the live models, with no tags configured online; 原图 opens the
 * chosen model's original picture.
 */
@RunWith(RobolectricTestRunner::class)
class FaceOffActivityTest {

    private fun save(modelId: String, sortOrder: Int, deleted: Boolean) = save(FaceMergeModel().apply {
        this.modelId = modelId; modelUrl = "http://image.cdn.example/facemerge/$modelId.png"; this.sortOrder = sortOrder
        setValue("isDeleted", deleted)
    })

    @Test
    fun showsTheTagRowAndTheLiveModels() {
        // The models are saved out of order, so the expected m1, m2 shows that the list sorts by
        // ascending sortOrder, not by insertion.
        save("m2", 2, false)
        save("gone", 0, true)
        save("m1", 1, false)

        val activity = startFrom<FaceOffActivity> { FaceOffActivity.launch(it) }
        idleMain()

        val tags = (activity.findViewById<RecyclerView>(R.id.rv_tags).adapter as BaseQuickAdapter<*, *>).data
        // Compared against BusinessUtil's own tags rather than a fixed list, so the expectation
        // follows whatever that call returns.
        assertEquals(BusinessUtil.getFaceMergeTags().map { it.text }, tags.map { (it as FaceMergeTag).text })
        assertEquals(listOf("m1", "m2"), activity.adapter.data.map { (it as FaceMergeModel).modelId })

        val original = ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "原图", View.FIND_VIEWS_WITH_TEXT) }
        // single() fails unless exactly one view on screen carries this text.
        original.single().performClick()
        assertEquals(PicPager2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
