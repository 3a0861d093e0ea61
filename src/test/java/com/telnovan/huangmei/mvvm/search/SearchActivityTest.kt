package com.telnovan.huangmei.mvvm.search

import android.widget.EditText
import com.telnovan.huangmei.R
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.faceoff.FaceOffActivity
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search screen routes a keyword by its type: 变脸 opens face merge, not the results. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun typingFaceMergeOpensFaceMerge() {
        val search = startFrom<SearchActivity> { SearchActivity.start(it) }
        idleMain()

        search.findViewById<EditText>(R.id.et_kw).setText("变脸")
        search.findViewById<android.view.View>(R.id.iv_search).performClick()
        idleMain()

        assertEquals(FaceOffActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
    }
}
