package com.telnovan.huangmei.mvvm.focus

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.FocusNews
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.save
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The article list (route /focus/list): the live articles the app wrote, highest sortOrder first. */
@RunWith(RobolectricTestRunner::class)
class FocusListActivityTest {

    // Written as the gathering tool (SecretViewModel.publishNews) writes an article.
    private fun article(title: String, sortOrder: Int, deleted: Boolean = false) = save(FocusNews().apply {
        this.title = title
        url = "https://mp.example/$sortOrder"
        this.sortOrder = sortOrder
        isDeleted = deleted
    })

    @Test
    fun listsTheArticlesTheAppWrote() {
        article("严凤英的艺术人生", 1001)
        article("黄梅戏的唱腔", 1002)
        article("已删除的文章", 1003, deleted = true)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        FocusListActivity.start(host, "", 0)
        val list = Robolectric.buildActivity(FocusListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idleMain()

        val adapter = list.findViewById<RecyclerView>(R.id.rv).adapter as SimpleBrvahAdapter
        assertEquals(listOf("黄梅戏的唱腔", "严凤英的艺术人生"), adapter.data.map { (it as FocusNews).title })
    }
}
