/*
 * Shows and edits the signed-in user's profile. refreshUserInfo reads the current user into user
 * on every onResume and fills the views, finishing if nobody is signed in. The nickname dialog and
 * the avatar upload both change that user object and send it through updateUser, which refreshes
 * the views on success. An avatar change runs pick, Luban compression, FileUtils.uploadFile and
 * then updateUser. Loading shows at the start and is hidden on each failure or once the update
 * ends. Logging out asks for confirmation, then clears the Bmob session and closes.
 */
package com.telnovan.huangmei.mvvm.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar

import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.flipboard.bottomsheet.BottomSheetLayout
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.User
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.framework.MediaPickHelper
import com.telnovan.huangmei.utils.FileUploadListener
import com.telnovan.huangmei.utils.FileUtils
import com.telnovan.huangmei.utils.ToastUtil

import java.io.File

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * The signed-in user's profile: the avatar (tap to pick a new one), the nickname (tap to edit),
 * whether a phone number is bound (tap to bind) and signing out.
 */
class UserInfoActivity : BaseActivity(), MediaPickHelper.ImagePickPage {

    private lateinit var avatarView: ImageView
    private lateinit var userNameText: TextView
    private lateinit var phoneText: TextView
    /**
     * The current user as of the last refreshUserInfo call; null only if nobody was signed in at
     * that point.
     */
    private var user: User? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "个人信息"
        avatarView = findViewById(R.id.iv_avatar)
        userNameText = findViewById(R.id.tv_user_name)
        phoneText = findViewById(R.id.tv_phone)
        avatarView.setOnClickListener { selectImage() }
        userNameText.setOnClickListener { showNicknameDialog() }
        // The tap opens the binding screen only when phoneNumberNotBinded holds for the user;
        // otherwise it does nothing.
        phoneText.setOnClickListener { if (phoneNumberNotBinded(user)) openBinding() }
        findViewById<TextView>(R.id.btn_logout).setOnClickListener {
            AlertDialog.Builder(mContext)
                    .setMessage("确定退出登录？")
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                        BmobUser.logOut()
                        finish()
                    }
                    .show()
        }
    }

    // Read again on every return, e.g. after binding a phone number.
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        user = BmobUser.getCurrentUser(User::class.java)
        val u = user
        if (u == null) {
            // A session that has ended, for example after logging out, closes the screen.
            finish()
            return
        }
        userNameText.text = "昵称：" + (u.displayName ?: "")
        // Only a true flag counts as bound; both false and null show the unbound text.
        phoneText.text = if (u.mobilePhoneNumberVerified == true) "已绑定手机号" else "未绑定手机号，点击绑定"
        // An empty avatarUrl leaves the view showing whatever it had before.
        if (u.avatarUrl.isNotEmpty()) {
            Glide.with(this).load(u.avatarUrl).apply(RequestOptions.circleCropTransform()).into(avatarView)
        }
    }

    private fun showNicknameDialog() {
        val u = user ?: return
        val editText = EditText(mContext)
        editText.setText(u.nickName)
        AlertDialog.Builder(mContext)
                .setTitle("修改昵称")
                .setView(editText)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                    val nickName = editText.text.toString().trim()
                    // A blank or whitespace-only nickname is ignored, and the dialog simply
                    // closes.
                    if (nickName.isNotEmpty()) {
                        u.nickName = nickName
                        updateUser(u)
                    }
                }
                .show()
    }

    /**
     * Sends the changed fields; on success it re-reads the current user so the views show the
     * saved values.
     */
    private fun updateUser(u: User) {
        showLoading(false)
        u.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                hideLoading()
                if (e == null) {
                    refreshUserInfo()
                } else {
                    ToastUtil.postShortToast(mContext, "修改失败: " + e.message)
                }
            }
        })
    }

    private fun selectImage() {
        MediaPickHelper(findViewById<BottomSheetLayout>(R.id.bottom_sheet), this).showPickerSheet(true)
    }

    /**
     * The picked avatar is compressed, stored and set as the user's avatarUrl.
     */
    override fun showImage(uri: Uri) {
        showLoading(false)
        Luban.with(mContext)
                .load(uri)
                .ignoreBy(100)
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File) {
                        // The compressed file is uploaded; the loading indicator stays up until
                        // the upload fails or the update finishes.
                        uploadAvatar(Uri.fromFile(file))
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        ToastUtil.postShortToast(mContext, "图片压缩失败，请选择其他的图片")
                    }
                })
                .launch()
    }

    override fun showError(err: String) {
        ToastUtil.postShortToast(mContext, "请选择其他的图片:$err")
    }

    private fun uploadAvatar(avatarUri: Uri) {
        FileUtils.uploadFile(ctx, avatarUri, "huangmeixi-avatar", object : FileUploadListener() {
            override fun onSuccess(url: String) {
                val u = user
                // The user may be gone by the time the upload returns, in which case the new URL
                // is dropped.
                if (u == null) {
                    hideLoading()
                    return
                }
                u.avatarUrl = url
                updateUser(u)
            }

            override fun onFailure() {
                hideLoading()
                ToastUtil.postShortToast(mContext, "头像上传失败，请稍后重试")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are read: code 567 takes the image from
        // MediaPickHelper.capturedUri, 568 takes it from the returned intent's data, and both go
        // through showImage.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            567 -> MediaPickHelper.capturedUri?.let { showImage(it) }
            568 -> data?.data?.let { showImage(it) }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, the home arrow included, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
