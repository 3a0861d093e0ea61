/*
 * Binds a verified phone number to the signed-in Bmob user in two steps. requestCode checks the
 * number and asks Bmob to send an SMS code. On success it starts a 60-second countdown that
 * disables the code button, and it enables submit. submit checks the number and a code of at least
 * 6 characters and verifies the code with Bmob. It then sets the number and the verified flag on
 * the current user and updates it, closing the screen on success. Without a signed-in user,
 * onCreate opens login and finishes, and onDestroy cancels the countdown.
 */
package com.telnovan.huangmei.mvvm.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import cn.bmob.v3.BmobSMS
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.UpdateListener

import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.utils.ToastUtil

/**
 * Binds a phone number to the signed-in user: an SMS code is sent to the number, and once the code
 * is verified the number is saved on the user as verified.
 */
class BindPhoneActivity : BaseActivity() {

    private lateinit var etPhoneNumber: EditText
    private lateinit var etAuthorizeCode: EditText
    private lateinit var btnCode: Button
    private lateinit var btnSubmit: Button
    /**
     * Created in onCreate before the login check, so the timer always exists when onDestroy
     * cancels it.
     */
    private lateinit var countDownTime: CountDownTimer

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, BindPhoneActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.bind_phone)
        etPhoneNumber = findViewById(R.id.et_phone_number)
        etAuthorizeCode = findViewById(R.id.et_authorize_code)
        btnCode = findViewById(R.id.btn_code)
        btnSubmit = findViewById(R.id.btn_submit)
        // Runs 60000 ms in 1000 ms steps; the label shows the whole seconds left, for example 45
        // when 45000 ms remain, and onFinish restores the button.
        countDownTime = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btnCode.text = (millisUntilFinished / 1000).toString() + "秒后重新获取"
                btnCode.isEnabled = false
            }

            override fun onFinish() {
                btnCode.text = getString(R.string.get_sms_code)
                btnCode.isEnabled = true
            }
        }
        btnCode.setOnClickListener { requestCode() }
        btnSubmit.setOnClickListener { submit() }
        // A number is bound to a signed-in user only.
        if (BmobUser.getCurrentUser(User::class.java) == null) {
            openLogin(true)
            finish()
        }
    }

    private fun phoneNumber(): String? {
        val phoneNumber = etPhoneNumber.text.toString().trim()
        // Only the length is checked: fewer than 11 characters after trimming is refused, while
        // longer or non-digit input passes; the error goes on the field and null is returned.
        if (phoneNumber.length < 11) {
            etPhoneNumber.error = "请输入正确的手机号码"
            etPhoneNumber.requestFocus()
            return null
        }
        return phoneNumber
    }

    private fun requestCode() {
        val phoneNumber = phoneNumber() ?: return
        // "bind" is the SMS template name passed to Bmob along with the number.
        BmobSMS.requestSMSCode(phoneNumber, "bind", object : QueryListener<Int>() {
            override fun done(smsId: Int?, e: BmobException?) {
                if (e == null) {
                    ToastUtil.postShortToast(mContext, "发送成功，请等待接收短信")
                    countDownTime.start()
                    btnSubmit.isEnabled = true
                } else {
                    // Error code 10010 gets its own message and every other failure gets a general
                    // one; in neither case does the countdown start.
                    ToastUtil.postShortToast(mContext, if (e.errorCode == 10010) "此号码已超过发送次数上限" else "发送失败")
                }
            }
        })
    }

    private fun submit() {
        val phoneNumber = phoneNumber() ?: return
        val code = etAuthorizeCode.text.toString().trim()
        // A code shorter than 6 characters is refused locally, before any request is made.
        if (code.length < 6) {
            etAuthorizeCode.error = "请输入6位验证码"
            etAuthorizeCode.requestFocus()
            return
        }
        showLoading(false)
        BmobSMS.verifySmsCode(phoneNumber, code, object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e != null) {
                    hideLoading()
                    ToastUtil.postShortToast(mContext, "验证码错误")
                    return
                }
                // The current user is read again after verification, and login is opened if nobody
                // is signed in at that point.
                val user = BmobUser.getCurrentUser(User::class.java)
                if (user == null) {
                    hideLoading()
                    openLogin(true)
                    return
                }
                // The number is set by key and the verified flag through its property; both are
                // sent in one update.
                user.setValue("mobilePhoneNumber", phoneNumber)
                user.mobilePhoneNumberVerified = true
                user.update(object : UpdateListener() {
                    override fun done(e: BmobException?) {
                        // Loading is hidden on both outcomes; after a failure the screen stays
                        // open so the user can try again.
                        hideLoading()
                        if (e == null) {
                            ToastUtil.postShortToast(mContext, "绑定成功")
                            finish()
                        } else {
                            ToastUtil.postShortToast(mContext, "绑定失败: " + e.message)
                        }
                    }
                })
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTime.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, the home arrow included, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
