/*
 * Signs up a user, opens BindPhoneActivity, requests a code for a phone number and reads the sent
 * code from the last BmobSMS log line. A wrong code must leave the screen open and the number
 * unverified. The logged code must finish the screen and mark the number verified.
 */
package com.telnovan.huangmei.mvvm.user

import android.os.Looper
import android.widget.EditText
import cn.bmob.v3.BmobUser
import com.telnovan.huangmei.R
import com.telnovan.huangmei.signUp
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.startFrom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Binding a phone: an SMS code is requested, a wrong code is refused, the right one binds the number. */
@RunWith(RobolectricTestRunner::class)
class BindPhoneActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theSmsCodeBindsThePhoneToTheSignedInUser() {
        signUp(User().apply { username = "lan"; password = "secret" })

        val activity = startFrom<BindPhoneActivity> { BindPhoneActivity.launch(it) }
        val code = activity.findViewById<EditText>(R.id.et_authorize_code)
        activity.findViewById<EditText>(R.id.et_phone_number).setText("13912345678")
        activity.findViewById<android.view.View>(R.id.btn_code).performClick()
        idle()
        // The code is the text after the last ": " of the message. last() throws if nothing was
        // logged under that tag.
        val sent = ShadowLog.getLogsForTag("BmobSMS").last().msg.substringAfterLast(": ")

        // Chooses a wrong code that is sure to differ: 111111 when the sent one is 000000,
        // otherwise 000000.
        code.setText(if (sent == "000000") "111111" else "000000")
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        idle()
        assertFalse(activity.isFinishing)
        // Comparing with true counts a null flag as not verified.
        assertFalse(BmobUser.getCurrentUser(User::class.java).mobilePhoneNumberVerified == true)

        code.setText(sent)
        activity.findViewById<android.view.View>(R.id.btn_submit).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(true, BmobUser.getCurrentUser(User::class.java).mobilePhoneNumberVerified)
    }
}
