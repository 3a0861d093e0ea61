/*
 * Signs up a new Bmob user with a username and password. register checks the input locally in
 * order: a non-empty trimmed username, a password of at least 6 characters, and a matching repeat.
 * It stops at the first problem and shows an error on that field. Only after all checks pass does
 * it show loading and call signUp. The screen closes on success and stays open with the server's
 * message on failure.
 */
package com.telnovan.huangmei.mvvm.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener

import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.utils.ToastUtil

/**
 * Registers an account with a username and password (the kind the login screen's password
 * account uses); the new user is signed in, which also closes the login screen behind.
 */
class RegisterActivity : BaseActivity() {

    private lateinit var etUsername: EditText
    private lateinit var etPassword: EditText
    private lateinit var etPasswordAgain: EditText

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RegisterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.register)
        etUsername = findViewById(R.id.et_username)
        etPassword = findViewById(R.id.et_password)
        etPasswordAgain = findViewById(R.id.et_password_again)
        findViewById<View>(R.id.btn_submit).setOnClickListener { register() }
    }

    private fun register() {
        val username = etUsername.text.toString().trim()
        // The password is not trimmed, so spaces count toward its length and must match exactly in
        // the repeat field.
        val password = etPassword.text.toString()
        if (username.isEmpty()) {
            etUsername.error = "请输入用户名"
            etUsername.requestFocus()
            return
        }
        if (password.length < 6) {
            etPassword.error = "密码至少6位"
            etPassword.requestFocus()
            return
        }
        if (password != etPasswordAgain.text.toString()) {
            etPasswordAgain.error = "两次输入的密码不一致"
            etPasswordAgain.requestFocus()
            return
        }
        // The loading indicator is hidden first thing in the signUp reply, whether it succeeded or
        // failed.
        showLoading(false)
        val user = User()
        user.username = username
        user.password = password
        user.signUp(object : SaveListener<User>() {
            override fun done(result: User?, e: BmobException?) {
                hideLoading()
                if (e == null) {
                    ToastUtil.postShortToast(mContext, "注册成功")
                    finish()
                } else {
                    ToastUtil.postShortToast(mContext, "注册失败: " + e.message)
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, the home arrow included, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
