package com.telnovan.huangmei.mvvm.organization

import android.app.Activity
import android.os.Looper
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The troupe list: the live troupes from the store, in their sort order. */
@RunWith(RobolectricTestRunner::class)
class OrgsActivityTest {

    private fun save(name: String, sortNum: Int, deleted: Boolean) {
        Organization().apply {
            this.name = name
            city = "安庆"
            setValue("sortNum", sortNum)
            setValue("isDeleted", deleted)
        }.save(object : SaveListener<String>() {
            override fun done(id: String?, e: BmobException?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTheLiveTroupesInSortOrder() {
        save("安庆市黄梅戏艺术剧院", 2, false)
        save("已撤销的剧团", 0, true)
        save("安徽省黄梅戏剧院", 1, false)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrgsActivity.start(host)
        val started = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(OrgsActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val names = activity.adapter.data.map { (it as Organization).name }
        assertEquals(listOf("安徽省黄梅戏剧院", "安庆市黄梅戏艺术剧院"), names)
    }
}
