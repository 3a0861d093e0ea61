package com.telnovan.huangmei.mvvm.sns

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.bmob.v3.datatype.BmobPointer
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Opera
import com.telnovan.huangmei.entity.SnsComment
import com.telnovan.huangmei.entity.SnsInfo
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.mvvm.SimpleBrvahAdapter
import com.telnovan.huangmei.save
import com.telnovan.huangmei.signUp
import com.telnovan.huangmei.stored
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A community post: its live comments show, 发表 adds the signed-in user's comment, its aria opens. */
@RunWith(RobolectricTestRunner::class)
class SnsActivityTest {

    private fun comment(post: SnsInfo, text: String, deleted: Boolean = false) = save(SnsComment().apply {
        content = text
        snsInfo = BmobPointer(post)
        isDeleted = deleted
    })

    @Test
    fun aSignedInUserCommentsOnAPost() {
        val user = signUp(User().apply { username = "lan"; password = "secret"; mobilePhoneNumberVerified = true })
        val opera = Opera().apply { title = "夫妻观灯" }.also { save(it) }
        val post = SnsInfo().apply { content = "求《夫妻观灯》伴奏"; this.user = user; this.opera = opera }.also { save(it) }
        comment(post, "同求")
        comment(post, "已经有了")
        comment(post, "广告", deleted = true)

        val intent = Intent(RuntimeEnvironment.getApplication(), SnsActivity::class.java)
            .putExtra(Constants.KEY_DATA, post)
        val activity = Robolectric.buildActivity(SnsActivity::class.java, intent).setup().get()
        idleMain()
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_sns_comment).adapter as SimpleBrvahAdapter
        assertEquals(listOf("同求", "已经有了").sorted(), adapter.data.map { (it as SnsComment).content }.sorted())

        activity.findViewById<EditText>(R.id.et_comment_content).setText("谢谢分享")
        activity.findViewById<android.view.View>(R.id.btn_comment_submit).performClick()
        idleMain()

        assertEquals("谢谢分享", (adapter.data.last() as SnsComment).content)
        assertEquals(3, adapter.data.size)
        assertEquals(3, stored<SnsComment>().count { !it.isDeleted })

        activity.findViewById<android.view.View>(R.id.rl_sns_opera).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(OperaActivity::class.java.name, opened.component!!.className)
        assertEquals("夫妻观灯", (opened.getSerializableExtra("opera_info") as Opera).title)
    }
}
