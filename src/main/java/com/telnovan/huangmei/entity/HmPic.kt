package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobObject
import cn.bmob.v3.datatype.BmobRelation
import com.telnovan.huangmei.data.model.HmShow
import java.io.Serializable
import java.util.Objects

/**
 * 图片墙的图片（剧照、粉丝上传、演出现场）。width、height 为原图像素尺寸。
 */
class HmPic : BmobObject(), Serializable {
    @JvmField
    var url = ""

    @JvmField
    var description = ""

    @JvmField
    var width = 0

    @JvmField
    var height = 0

    // 列表中的显示高度，由客户端按屏宽计算，不上传Bmob
    @JvmField
    @Transient
    var displayHeight = 0

    @JvmField
    var likeCount = 0

    // 点赞的用户
    @JvmField
    var likes: BmobRelation? = null

    // 上传者
    @JvmField
    var user: User? = null

    @JvmField
    var isAnonymous = false

    @JvmField
    var artist = ""

    @JvmField
    var artist2 = ""

    // 剧中人
    @JvmField
    var character = ""

    @JvmField
    var address: String? = null

    // 所属演出（演出现场图片）
    lateinit var show: HmShow

    // type 为 1 时是视频，video 为视频地址
    @JvmField
    var type = 0

    // 排序值，图片墙按 "-sort" 排列
    @JvmField
    var sort = 0

    // 1 为粉丝上传
    @JvmField
    var status = 0

    @JvmField
    var video: String? = null

    @JvmField
    var isDeleted = false

    // 删除者 "objectId:displayName"
    @JvmField
    var deleteUser: String? = null

    var deleteTime = 0L

    // Two pictures are equal when their object ids match; the hash uses the same id.
    override fun equals(other: Any?) = this === other || other is HmPic && objectId == other.objectId

    override fun hashCode() = Objects.hash(objectId)
}
