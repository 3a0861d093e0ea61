package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobRelation
import java.util.Objects

class User : BmobUser() {
    var nickName = ""

    @JvmField
    var avatarUrl = ""

    @JvmField
    var type = 0

    @JvmField
    var status = 0

    // 等级，100 以上可管理内容
    var level = 0

    // 第三方登录方式，如 "qq"
    var loginBy: String? = null

    var mobilePhoneNumberVerified: Boolean? = null

    // 喜欢的图片、视频
    var likePic: BmobRelation? = null
    var likeVideo: BmobRelation? = null

    /**
     * 昵称，未设置昵称时为用户名。
     */
    val displayName: String?
        get() = nickName.ifBlank { username }

    // Two users are equal when their object ids match; the hash uses the same id.
    override fun equals(other: Any?) = this === other || other is User && objectId == other.objectId

    override fun hashCode() = Objects.hash(objectId)
}
