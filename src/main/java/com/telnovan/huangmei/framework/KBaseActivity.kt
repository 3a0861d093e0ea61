package com.telnovan.huangmei.framework

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.Feedback
import com.telnovan.huangmei.entity.SnsComment
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.mvvm.genre.Genre
import com.telnovan.huangmei.mvvm.genre.GenreActivity
import com.telnovan.huangmei.mvvm.news.CommentDeleteAble
import com.telnovan.huangmei.mvvm.search.SearchResActivity
import com.telnovan.huangmei.utils.ToastUtil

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

    /**
     * Lets the user describe a problem and saves it as a Feedback: resType tells what is reported
     * (0 the app, 1 a picture, 2 an aria, 4 an accompaniment, 5 a show), resId which one.
     */
    fun showErrorDialog(resType: Int = 0, resId: String? = null) {
        val input = EditText(this)
        input.setHint(R.string.error_report_hint)
        AlertDialog.Builder(this)
            .setTitle(R.string.error_report_title)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val text = input.text.toString().trim()
                if (text.isEmpty()) return@setPositiveButton
                Feedback().apply {
                    user = BmobUser.getCurrentUser(User::class.java)
                    this.resType = resType
                    this.resId = resId ?: ""
                    content = text
                }.save(object : SaveListener<String>() {
                    override fun done(objectId: String?, e: BmobException?) {
                        if (e == null) ToastUtil.postShortToast(this@KBaseActivity, getString(R.string.thanks_for_report))
                    }
                })
            }
            .show()
    }

    /** Reports a comment of a post, like any other problem (resType 3). */
    fun reportThis(comment: SnsComment?) {
        showErrorDialog(3, comment?.objectId)
    }

    /**
     * The user's own comment: after a confirmation it is marked deleted, and a screen listing
     * comments (CommentDeleteAble) drops it.
     */
    fun deleteThisSns(comment: SnsComment?) {
        if (comment == null) return
        AlertDialog.Builder(this)
            .setMessage(R.string.confirm_delete_comment)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                comment.isDeleted = true
                comment.update(object : UpdateListener() {
                    override fun done(e: BmobException?) {
                        if (e == null) (this@KBaseActivity as? CommentDeleteAble)?.onCommentDeleted(comment)
                    }
                })
            }
            .show()
    }

    /** Opens the arias of a genre. */
    fun searchGenre(genre: Genre?) {
        genre?.let { GenreActivity.start(this, it.name) }
    }

    /** Searches the artist names a label shows, e.g. the artists under a picture. */
    fun searchArtist(view: View) {
        val names = (view as? TextView)?.text?.toString()?.trim()
        if (!names.isNullOrEmpty()) SearchResActivity.start(this, names)
    }
}
