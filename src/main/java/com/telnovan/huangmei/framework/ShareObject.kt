package com.telnovan.huangmei.framework

import android.graphics.Bitmap

class ShareObject {
    @JvmField
    var shareType: Int = 0

    @JvmField
    var thumbnail2: Bitmap? = null

    @JvmField
    var thumbnail = ""

    @JvmField
    var text: String = ""

    @JvmField
    var url: String = ""

    fun getThumbnail(): Bitmap? {
        return thumbnail2
    }

    fun getUrl(): String {
        return url
    }

    fun getTitle(): String {
        return thumbnail
    }

    fun getShareType(): Int {
        return shareType
    }

    fun getText(): String {
        return text
    }

    fun setThumbnail(data: Bitmap?) {
        thumbnail2 = data
    }

    fun setTitle(data: String) {
        thumbnail = data
    }

    fun setShareType(data: Int) {
        shareType = data
    }

    fun setText(data: String) {
        text = data
    }
}
