package com.telnovan.huangmei.framework

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * Kotlin base of the screens: the context shortcut and window helpers that BaseActivity builds on.
 */
abstract class KBaseActivity : AppCompatActivity() {
    lateinit var ctx: KBaseActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        ctx = this
        super.onCreate(savedInstanceState)
    }

    /** Lets the window draw the system bars' backgrounds, so their colours can be set. */
    fun setupWindow() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /** Draws the content under a transparent status bar; dark status-bar icons when [lightStatusBar]. */
    fun transparentStatusBarFullScreen(lightStatusBar: Boolean) {
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (lightStatusBar) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
        window.statusBarColor = Color.TRANSPARENT
    }
}
