/*
 * Opens LoginActivity, taps the agreement link and checks the started intent. It then requests an
 * SMS code and types the one from the last BmobSMS log line. The first submit, with the agreement
 * box unchecked, must leave the screen open and nobody signed in. The second submit must finish
 * the screen, with the phone number as the username.
 */
package com.telnovan.huangmei.mvvm.user

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import cn.bmob.v3.BmobUser
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.WebPureActivity
import com.telnovan.huangmei.idleMain
import com.telnovan.huangmei.ui.WebViewBaseActivity
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Logging in with an SMS code: the agreement opens from its link and must be accepted first. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun theSmsCodeLogsInOnceTheAgreementIsAccepted() {
        val login = startFrom<LoginActivity> { LoginActivity.start5(it) }

        login.findViewById<View>(R.id.tv_agreement).performClick()
        // nextStartedActivity takes the intent off the queue, so it is read once, right after the
        // tap.
        val agreement = shadowOf(login).nextStartedActivity
        assertEquals(WebPureActivity::class.java.name, agreement.component?.className)
        assertEquals("用户协议", agreement.getStringExtra(WebViewBaseActivity.KEY_TITLE))

        login.findViewById<EditText>(R.id.et_phone_number).setText("13912345678")
        login.findViewById<View>(R.id.btn_code).performClick()
        idleMain()
        // The code is the text after the last ": " of the newest BmobSMS log line.
        login.findViewById<EditText>(R.id.et_authorize_code).setText(ShadowLog.getLogsForTag("BmobSMS").last().msg.substringAfterLast(": "))
        login.findViewById<View>(R.id.btn_submit).performClick()
        idleMain()
        assertFalse(login.isFinishing)
        assertNull(BmobUser.getCurrentUser(User::class.java))

        // The second submit reuses the same code, and no new one is requested.
        login.findViewById<CheckBox>(R.id.cb_user_agreement).isChecked = true
        login.findViewById<View>(R.id.btn_submit).performClick()
        idleMain()
        assertTrue(login.isFinishing)
        assertEquals("13912345678", BmobUser.getCurrentUser(User::class.java).username)
    }
}
