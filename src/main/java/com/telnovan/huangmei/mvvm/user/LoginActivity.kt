/*
 * Logs a user in through Bmob, either with a phone number and SMS code or through QQ, with a
 * WeChat authorization request as a further option. requestCode sends the SMS and starts a
 * 30-second countdown that locks the code button, and submit then verifies the code. The QQ path
 * runs Tencent.login, then onActivityResult, then qqListener, which logs into Bmob with the QQ
 * credentials and saves loginBy on the user. Successful paths finish the activity, and onResume
 * also closes it when a Bmob user is already signed in or when the shared finishRequested flag is
 * set. countDownTime must be built in onCreate before requestCode can start it, and tencent must
 * be assigned by the QQ tap before qqListener reads it.
 */
package com.telnovan.huangmei.mvvm.user

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.bmob.v3.BmobSMS
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.LogInListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.user.qq.QQLoginResponse
import com.telnovan.huangmei.utils.LogUtil
import com.telnovan.huangmei.utils.ToastUtil
import com.telnovan.huangmei.utils.isPackageInstalled
import com.telnovan.huangmei.wxapi.isWechatInstalled

import org.json.JSONObject

class LoginActivity : BaseActivity() {

    private lateinit var btnCode: Button
    private lateinit var btnSubmit: Button
    private lateinit var cbUserAgreement: CheckBox
    private lateinit var etAuthorizeCode: EditText
    private lateinit var etPhoneNumber: EditText
    private lateinit var ivLoginQq: ImageView
    private lateinit var ivLoginWechat: ImageView
    private lateinit var ivLoginWeibo: ImageView
    private lateinit var ivLogo: ImageView
    private lateinit var tvAgreement: TextView
    private lateinit var tvPrivacy: TextView

    /**
     * Created anew on every QQ tap in onCreate, and qqListener depends on that assignment having
     * happened first.
     */
    private lateinit var tencent: Tencent
    /**
     * Assigned only when the WeChat-installed check in onCreate passes; the WeChat click handler
     * and the refresh receiver both use it.
     */
    lateinit var wxApi: IWXAPI
    /**
     * Built in onCreate, started by a successful SMS request and cancelled in onDestroy.
     */
    lateinit var countDownTime: CountDownTimer

    /**
     * The View argument is ignored; it only gives the method a click-handler shape before it
     * forwards to the no-argument openUserAgreement.
     */
    fun openUserAgreement(v: View) {
        openUserAgreement()
    }

    /**
     * Only numbers shorter than 11 characters are rejected, so "1380013800" fails while any string
     * of 11 or more characters passes. The code is sent with the "bind" template, and success both
     * starts the countdown and enables the submit button.
     */
    fun requestCode(v: View) {
        val phoneNumber = etPhoneNumber.text.toString().trim()
        if (phoneNumber.length < 11) {
            etPhoneNumber.error = "请输入正确的手机号码"
            etPhoneNumber.requestFocus()
            return
        }
        BmobSMS.requestSMSCode(phoneNumber, "bind", object : QueryListener<Int>() {

            override fun done(integer: Int?, e: BmobException?) {
                if (e == null) {
                    ToastUtil.postShortToast(mContext, "发送成功，请等待接收短信")
                    countDownTime.start()
                    btnSubmit.isEnabled = true
                } else {
                    // Bmob error 10010 gets the send-limit message, and every other error gets a
                    // generic failure text.
                    ToastUtil.postShortToast(mContext, if (e.errorCode == 10010) "此号码已超过发送次数上限" else "发送失败")
                }
            }
        })
    }

    /**
     * Receives the QQ authorization result, parses its JSON into QQLoginResponse, and copies the
     * openid, token and expiry into both the Tencent instance and a Bmob third-party auth record
     * under "qq".
     */
    private val qqListener = object : IUiListener {
        override fun onComplete(o: Any?) {
            val type = object : TypeToken<QQLoginResponse>() {}.type
            LogUtil.logSilent("qq_listener")
            // o.toString() yields the JSON text of the result object, and Gson maps it onto
            // QQLoginResponse.
            val qqResponse = Gson().fromJson<QQLoginResponse>(o.toString(), type)
            tencent.setOpenId(qqResponse.openid)
            tencent.setAccessToken(qqResponse.accessToken, qqResponse.expiresIn.toString())
            BmobUser.loginWithAuthData(BmobUser.BmobThirdUserAuth("qq", qqResponse.accessToken, qqResponse.expiresIn.toString(), qqResponse.openid), object : LogInListener<JSONObject>() {
                override fun done(jsonObject: JSONObject?, e: BmobException?) {
                    if (jsonObject == null || e != null) {
                        ToastUtil.postShortToast(mContext, "授权失败")
                    } else {
                        // Reads the session that loginWithAuthData has just stored, so the user
                        // marked here is the one who authorized through QQ.
                        val user = BmobUser.getCurrentUser(User::class.java)
                        if (user != null) {
                            user.loginBy = "qq"
                            user.update(object : UpdateListener() {

                                // The toast and finish run whatever e holds, so the screen closes
                                // once the update call returns, whether or not loginBy was saved.
                                override fun done(e: BmobException?) {
                                    ToastUtil.postShortToast(mContext, "授权成功")
                                    finish()
                                }
                            })
                        }
                    }
                }
            })
        }

        override fun onCancel() {
            ToastUtil.postShortToast(ctx, "取消登录")
            hideLoading()
        }

        // Warnings are ignored, and no toast or loading change follows.
        override fun onWarning(i: Int) {

        }

        override fun onError(uiError: UiError?) {
            ToastUtil.postShortToast(ctx, "授权失败")
            hideLoading()
        }
    }

    fun showPrivacy(v: View) {
        openPrivacy()
    }

    /**
     * After the length checks, the code picks one of three paths. The fixed number with its fixed
     * password goes to a username/password login that skips the agreement check, an unchecked
     * agreement stops everything else, and otherwise the SMS code goes to Bmob.
     */
    fun submit(v: View) {
        val phoneNumber = etPhoneNumber.text.toString().trim()
        val authorizeCode = etAuthorizeCode.text.toString().trim()
        if (phoneNumber.length < 11) {
            etPhoneNumber.error = "请输入正确的手机号码"
            etPhoneNumber.requestFocus()
            return
        }
        // A 5-character code such as "12345" is stopped here before any network call.
        if (authorizeCode.length < 6) {
            ToastUtil.postShortToast(mContext, "请输入6位验证码")
            etAuthorizeCode.error = "请输入6位验证码"
            etAuthorizeCode.requestFocus()
            return
        }
        // Fixed demo account that logs in with a password instead of an SMS code
        if (phoneNumber == "13000000000" && authorizeCode == "YOUR_DEMO_PASSWORD") {
            val bmob = User()
            bmob.username = "13000000000"
            bmob.password = "YOUR_DEMO_PASSWORD"
            // hideLoading runs in both branches, so the loading state ends whichever way the login
            // turns out.
            bmob.login(object : SaveListener<Any>() {

                override fun done(ob: Any?, e: BmobException?) {
                    if (e == null) {
                        ToastUtil.postLongToast(mContext, "登录成功")
                        hideLoading()
                        finish()
                    } else {
                        hideLoading()
                        ToastUtil.postShortToast(mContext, "登录失败: " + e.message)
                    }
                }
            })
        } else if (!cbUserAgreement.isChecked) {
            ToastUtil.postShortToast(mContext, "同意用户协议后才可继续注册")
        } else {
            // Bmob verifies the SMS code and either creates the account or signs it in. On failure
            // the Bmob message is appended, or nothing is appended when e is null.
            BmobUser.signOrLoginByMobilePhone(phoneNumber, authorizeCode, object : LogInListener<BmobUser>() {
                override fun done(bmobUser: BmobUser?, e: BmobException?) {
                    if (e == null && bmobUser != null) {
                        finish()
                    } else {
                        ToastUtil.postShortToast(mContext, "验证失败" + (e?.message ?: ""))
                    }
                }
            })
        }
    }

    /**
     * Results are forwarded to qqListener only for request code 11101 with RESULT_OK, so a
     * cancelled result never reaches onCancel through this path.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 11101) {
            if (resultCode == Activity.RESULT_OK) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparentStatusBarFullScreen()
        setContentView(R.layout.activity_login)
        btnCode = findViewById(R.id.btn_code)
        btnSubmit = findViewById(R.id.btn_submit)
        cbUserAgreement = findViewById(R.id.cb_user_agreement)
        etAuthorizeCode = findViewById(R.id.et_authorize_code)
        etPhoneNumber = findViewById(R.id.et_phone_number)
        ivLoginQq = findViewById(R.id.iv_login_qq)
        ivLoginWechat = findViewById(R.id.iv_login_wechat)
        ivLoginWeibo = findViewById(R.id.iv_login_weibo)
        ivLogo = findViewById(R.id.iv_logo)
        tvAgreement = findViewById(R.id.tv_agreement)
        tvPrivacy = findViewById(R.id.tv_privacy)
        val window = window
        // The translucent bar flags are cleared first so that the transparent colours set below
        // take effect, and the layout is drawn behind the status and navigation bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Translucent navigation is set again after the clear above, and the navigation colour is
        // assigned once more afterward.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        // The timer runs 30000 ms with a tick every 1000 ms. Integer division truncates, so a tick
        // with 29500 ms left shows 29 seconds.
        countDownTime = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btnCode.text = (millisUntilFinished / 1000).toString() + "秒后重新获取"
                btnCode.isEnabled = false
            }

            override fun onFinish() {
                btnCode.text = "获取验证码"
                btnCode.isEnabled = true
            }
        }
        // A long press on the logo opens the registration screen.
        ivLogo.setOnLongClickListener {
            RegisterActivity.start(mContext)
            true
        }
        ivLoginWechat.setOnClickListener {
            if (!cbUserAgreement.isChecked) {
                ToastUtil.postShortToast(mContext, "请勾选同意用户协议")
            } else {
                // The WeChat request asks for the snsapi_userinfo scope and sets a fixed state
                // string, and no reply is handled in this class.
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                wxApi.sendReq(req)
            }
        }
        ivLoginQq.setOnClickListener {
            if (!cbUserAgreement.isChecked) {
                ToastUtil.postShortToast(mContext, "请勾选同意用户协议")
            } else {
                // If the new instance already holds a valid session, no login is started and the
                // failure toast is shown instead.
                tencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)
                if (!tencent.isSessionValid()) {
                    tencent.login(this, "all", qqListener)
                } else {
                    hideLoading()
                    ToastUtil.postShortToast(ctx, "授权失败")
                }
            }
        }
        tvAgreement.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tvPrivacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        // 隐藏第三方登录
        ivLoginQq.visibility = View.GONE
        // The WeChat button is shown and the app is registered only when WeChat is installed. The
        // receiver registers the app again whenever the refresh broadcast arrives.
        if (ctx.isWechatInstalled(true)) {
            ivLoginWechat.visibility = View.VISIBLE
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
            // The flags argument of registerReceiver exists only from API 33, so older versions
            // use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        wxApi.registerApp("YOUR_WECHAT_APP_ID")
                    }
                }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        wxApi.registerApp("YOUR_WECHAT_APP_ID")
                    }
                }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
            }
        } else {
            // 隐藏微信登录
            ivLoginWechat.visibility = View.GONE
        }
        // The QQ button is hidden here when the QQ package is missing, in addition to the
        // unconditional hide above.
        if (!isPackageInstalled(ctx, "com.tencent.mobileqq")) {
            ivLoginQq.visibility = View.GONE
        }
        // The keyboard's Go action hides the soft keyboard and then runs submit, and returning
        // false leaves the event open to default handling.
        etAuthorizeCode.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                val inputMethodManager = ctx.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(ctx.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                submit(etAuthorizeCode)
            }
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops any further ticks from writing to btnCode after the activity
        // is gone.
        countDownTime.cancel()
    }

    /**
     * Any options item, the home arrow included, closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return false
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before finish, so a single request closes the screen only once.
        if (LoginActivity.finishRequested) {
            LoginActivity.finishRequested = false
            finish()
        }
        // 已登录
        val currentUser = BmobUser.getCurrentUser(User::class.java)
        // This closes the screen when a session already exists on return, such as after
        // registration or a third-party login.
        if (currentUser != null) finish()
    }

    companion object {

        /**
         * The flag lives in the companion object, so one value is shared by every instance in the
         * process and other screens can set it.
         */
        var finishRequested = false

        @JvmStatic
        fun start5(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }
}
