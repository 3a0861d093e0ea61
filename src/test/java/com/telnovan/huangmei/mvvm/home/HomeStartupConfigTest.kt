/*
 * Saves four online configs with different platforms, sort orders and deletion flags, each
 * carrying a one-entry icon JSON with its own title. It then starts the home screen. It checks
 * that the chosen config's JSON is stored in preferences and that its single entrance is shown.
 */
package com.telnovan.huangmei.mvvm.home

import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.config.OnlineConfig
import com.telnovan.huangmei.save
import com.telnovan.huangmei.ui.HomeActivity
import com.telnovan.huangmei.utils.SharedPreferencesUtil
import com.telnovan.huangmei.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home screen's start applies the live Android online config, and the home tab shows its entrances. */
@RunWith(RobolectricTestRunner::class)
class HomeStartupConfigTest {

    private fun icons(title: String) =
        """[{"id":"acc","ic":0,"icName":"ic_home_acc","title":"$title","targetUrl":"/acc/accList"}]"""

    private fun save(platform: String, sortOrder: Int, deleted: Boolean, title: String) = save(OnlineConfig().apply {
        setValue("platform", platform)
        this.sortOrder = sortOrder
        isDeleted = deleted
        homeIcons = icons(title)
    })

    @Test
    fun homeTabTakesTheEntrancesOfTheLiveAndroidConfigWithTheHighestSortOrder() {
        save("android", 3, false, "低位")
        save("android", 9, true, "已删除")
        save("ios", 8, false, "苹果")
        // Of the live android configs this one has the higher sortOrder; the deleted android row
        // and the ios row rank higher, but both are excluded.
        save("android", 5, false, "伴奏库")

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val adapter = home.homeTab.value.requireView().findViewById<RecyclerView>(R.id.rv_icons).adapter as HomeIconAdapter
        waitFor { adapter.data.size == 1 }

        // The exact JSON string of the winning config is stored under home_entrance_icons.
        assertEquals(icons("伴奏库"), SharedPreferencesUtil.getString("home_entrance_icons"))
        assertEquals(listOf("伴奏库"), adapter.data.map { it.title })
    }
}
