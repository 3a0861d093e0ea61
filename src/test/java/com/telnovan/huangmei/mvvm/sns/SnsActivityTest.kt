/*
 * Robolectric tests for community posts. The first test seeds an opera, a post about it and three
 * comments, one marked deleted. It opens the post through the comment review screen's openSns,
 * checks the live comments and submits a new one. It then taps the opera title and checks that the
 * opera screen opens with it. The second test publishes a post with the opera box ticked and
 * checks its stored type. The helpers save comments, find a view by its exact text and deliver a
 * real tap.
 */
package com.telnovan.huangmei.mvvm.sns

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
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
import com.telnovan.huangmei.startFrom
import com.telnovan.huangmei.stored
import com.telnovan.huangmei.tool.XCommentListActivity
import com.telnovan.huangmei.ui.OperaActivity
import com.telnovan.huangmei.ui.SnsInfoPublishActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A community post opened by id from the comment review: its live comments show, 发表 adds the
 * signed-in user's comment, a tap on the aria it shows opens the aria.
 */
@RunWith(RobolectricTestRunner::class)
class SnsActivityTest {

    /**
     * The pointer links the comment to its post; deleted defaults to false.
     */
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

        // Opened by id from the comment review, as its only starter opens it.
        val review = startFrom<XCommentListActivity> { XCommentListActivity.start(it) }
        val comments = review.findViewById<RecyclerView>(R.id.rv_comments).adapter as SimpleBrvahAdapter
        // All three comments belong to the same post, so whichever comes first in the review opens
        // that post.
        review.openSns(comments.data.first() as SnsComment)
        val activity = Robolectric.buildActivity(SnsActivity::class.java, shadowOf(review).nextStartedActivity).setup().get()
        idleMain()
        val adapter = activity.findViewById<RecyclerView>(R.id.rv_sns_comment).adapter as SimpleBrvahAdapter
        // Both sides are sorted, so load order does not matter; the deleted comment must be
        // absent.
        assertEquals(listOf("同求", "已经有了").sorted(), adapter.data.map { (it as SnsComment).content }.sorted())

        activity.findViewById<EditText>(R.id.et_comment_content).setText("谢谢分享")
        activity.findViewById<View>(R.id.btn_comment_submit).performClick()
        idleMain()

        // The new comment is appended last: the two live comments plus it make three.
        assertEquals("谢谢分享", (adapter.data.last() as SnsComment).content)
        assertEquals(3, adapter.data.size)
        // Three live comments in the store confirm exactly one write for the submission.
        assertEquals(3, stored<SnsComment>().count { !it.isDeleted })

        // Touch events from the root go through the same hit-testing as a finger, unlike
        // performClick on the view.
        tap(findText(activity.window.decorView, "夫妻观灯")!!)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(OperaActivity::class.java.name, opened.component!!.className)
        assertEquals("夫妻观灯", (opened.getSerializableExtra("opera_info") as Opera).title)
    }

    /**
     * Depth-first; returns the first TextView whose text equals the string exactly, or null.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** A finger's tap at the middle of the view, as the screen receives it. */
    private fun tap(view: View) {
        // Window coordinates: a view at (100, 200) sized 60×40 is tapped at (130, 220).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // A view posts its click handling on ACTION_UP, so the looper is idled for it to run.
        idleMain()
    }

    /** A ticked "这是一段唱段" box stores the post as an aria (type 1). */
    @Test
    fun aPostMarkedAsAnAriaIsStoredAsOne() {
        signUp(User().apply { username = "lan"; password = "secret"; mobilePhoneNumberVerified = true })
        val publish = Robolectric.buildActivity(SnsInfoPublishActivity::class.java).setup().get()
        publish.findViewById<EditText>(R.id.et_sns_text).setText("严凤英唱的《打猪草》")
        publish.findViewById<CheckBox>(R.id.cb_is_opera).isChecked = true
        publish.findViewById<View>(R.id.btn_sns_submit).performClick()
        idleMain()

        // A one-element list proves that exactly one post was stored and that it has type 1.
        assertEquals(listOf(1), stored<SnsInfo>().map { it.contentType })
    }
}
