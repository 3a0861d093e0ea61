package com.telnovan.huangmei.bmob

import android.os.Looper
import com.telnovan.huangmei.mvvm.config.OnlineConfig
import com.telnovan.huangmei.save
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnlineConfigBmobRepositoryTest {

    private fun config(platform: String, sortOrder: Int, deleted: Boolean, keyword: String) =
        OnlineConfig().apply {
            setValue("platform", platform)
            this.sortOrder = sortOrder
            this.isDeleted = deleted
            this.homeKeyword = keyword
        }

    /** Runs a suspend call while the main looper delivers the store's callbacks. */
    private fun <T> awaitOnMain(block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }

    @Test
    fun fetchesTheLiveAndroidConfigWithTheHighestSortOrder() {
        save(config("android", 3, false, "low"))
        save(config("android", 9, true, "deleted"))
        save(config("ios", 8, false, "ios"))
        save(config("android", 5, false, "chosen"))

        val config = awaitOnMain { OnlineConfigBmobRepository().fetchOnlineConfig() }

        assertEquals("chosen", config!!.homeKeyword)
    }

    @Test
    fun fetchesNothingFromAnEmptyStore() {
        assertNull(awaitOnMain { OnlineConfigBmobRepository().fetchOnlineConfig() })
    }
}
