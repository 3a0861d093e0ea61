package com.telnovan.huangmei.mvvm.image

import androidx.databinding.ObservableField

import cn.bmob.v3.BmobUser

import com.telnovan.huangmei.entity.User

/**
 * Backs the image publish form: the texts typed for the picture and the uploader shown above it.
 * Without a signed-in user the picture is published anonymously.
 */
class ImagePublishViewModel {
    @JvmField
    val character = ObservableField("")

    @JvmField
    val artist = ObservableField("")

    @JvmField
    val artist2 = ObservableField("")

    @JvmField
    val description = ObservableField("")

    // Describes where the chosen type of picture is shown.
    @JvmField
    val hint = ObservableField("")

    /**
     * Read once, when the view model is made; a sign-in after that is not seen by this form.
     */
    @JvmField
    val currentUser = ObservableField<User>(BmobUser.getCurrentUser(User::class.java))

    /**
     * Worked out on each read; "匿名" when no user is set.
     */
    val uploaderName: String
        get() = "上传者：" + (currentUser.get()?.displayName ?: "匿名")
}
