/*
 * A Bmob template for the face merge. Only checked is kept on the client and never sent to Bmob.
 */
package com.telnovan.huangmei.mvvm.facemerge

import cn.bmob.v3.BmobObject

/**
 * 变脸（人脸融合）的模板。joinImage 是与融合结果拼在一起显示的图片。
 */
class FaceMergeModel : BmobObject() {
    @JvmField
    var modelUrl = ""

    @JvmField
    var joinImage = ""

    var modelId = ""

    // 说明
    @JvmField
    var info: String? = null

    @JvmField
    var sortOrder = 0

    // 列表中当前选中的模板，只在客户端使用，不上传Bmob
    @JvmField
    @Transient
    var checked = false
}
