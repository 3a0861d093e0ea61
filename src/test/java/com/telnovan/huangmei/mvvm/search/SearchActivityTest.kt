package com.telnovan.huangmei.mvvm.search

import android.widget.EditText
import com.telnovan.huangmei.R
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.faceoff.FaceOffActivity
import com.telnovan.huangmei.mvvm.organization.OrganizationActivity
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search screen routes a keyword by its type: 变脸 opens face merge, not the results; a troupe
 * naming the app's own 黄梅戏 opens the troupe, not the other-genre dialog.
 */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    @Test
    fun typedKeywordsOpenTheirScreens() {
        val search = startFrom<SearchActivity> { SearchActivity.start(it) }
        idleMain()
        fun typed(text: String): String? {
            search.findViewById<EditText>(R.id.et_kw).setText(text)
            search.findViewById<android.view.View>(R.id.iv_search).performClick()
            idleMain()
            // Returns null when nothing was started. Each call consumes the next started intent,
            // so a later keyword does not see an earlier screen.
            return shadowOf(search).nextStartedActivity?.component?.className
        }

        // 变脸 opens face merge in place of the search results.
        assertEquals(FaceOffActivity::class.java.name, typed("变脸"))
        // A troupe name containing 黄梅戏 opens the troupe page, not the other-genre dialog.
        assertEquals(OrganizationActivity::class.java.name, typed("安徽省黄梅戏剧院"))
    }
}
