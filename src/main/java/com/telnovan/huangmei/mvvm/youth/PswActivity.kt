/*
 * Screen for setting or checking a four-character PIN that switches the "youth" preference flag.
 * launch passes a boolean "mode" extra, and onCreate reads it into setupMode, defaulting to true.
 * onCreate also labels the button to match and sends clicks to handlePinSubmit. In setup mode, a
 * PIN of length 4 is stored under "youth_pin" and "youth" becomes true. In verify mode, a match
 * sets "youth" false. Both successful paths finish the activity; any other input only shows a
 * toast.
 */
package com.telnovan.huangmei.mvvm.youth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.utils.SharedPreferencesUtil

class PswActivity : BaseActivity() {

    companion object {
        /**
         * Pass true to set a new PIN and false to verify the saved one.
         */
        fun launch(context: Context, mode: Boolean) {
            val intent = Intent(context, PswActivity::class.java).apply {
                putExtra("mode", mode)
            }
            context.startActivity(intent)
        }

        /**
         * Pads the root view by the system bar insets so content sits clear of the bars, then
         * returns the same insets unchanged.
         */
        private fun applySystemBarInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }

        /**
         * Only the length is checked here, so any four characters pass this gate; shorter or
         * longer input never reaches preferences.
         */
        fun handlePinSubmit(etPin: EditText, activity: PswActivity, v:View) {
            val enteredPin = etPin.text.toString()
            if (enteredPin.length == 4) {
                if (activity.setupMode) {
                    // 设置PIN码
                    SharedPreferencesUtil.setString("youth_pin",enteredPin)
                    Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show()
                    SharedPreferencesUtil.setBoolean("youth", true)
                    activity.finish()
                } else {
                    // 验证PIN码
                    val savedPin = SharedPreferencesUtil.getString("youth_pin")
                    // The non-empty check means that, when no PIN has been saved, every entry
                    // fails verification.
                    if (!savedPin.isNullOrEmpty() && enteredPin == savedPin) {
                        Toast.makeText(activity, "验证成功", Toast.LENGTH_SHORT).show()
                        SharedPreferencesUtil.setBoolean("youth", false)
                        activity.finish()
                    } else {
                        Toast.makeText(activity, "验证失败", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                Toast.makeText(activity, "请输入四位数字密码", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The default of true matches the default used when the intent lacks the "mode" extra.
     */
    @JvmField
    var setupMode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_psw)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            applySystemBarInsets(v, insets)
        }

// 获取模式参数,默认为设置模式
        setupMode = intent.getBooleanExtra("mode", true)

        val etPin = findViewById<EditText>(R.id.et_pin)
        val btnAction = findViewById<Button>(R.id.btn_action)
        // 根据模式设置按钮文字
        btnAction.text = if (setupMode) "设置密码" else "验证密码"

        // 自动获取焦点
        etPin.requestFocus()

        btnAction.setOnClickListener {
            // `it` is the clicked button, passed through as the view argument.
            handlePinSubmit(etPin, this,it)
        }
    }

}
