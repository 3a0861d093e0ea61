/*
 * Holds the data for one share: type, thumbnail, title, text and link. @JvmField exposes the
 * fields to Java directly, so they do not clash with the explicit get and set methods, which wrap
 * the same fields. url has no setter method and is assigned through the field.
 */
package com.telnovan.huangmei.framework

import android.graphics.Bitmap

class ShareObject {
    @JvmField
    var shareType: Int = 0

    @JvmField
    var thumbnail: Bitmap? = null

    @JvmField
    var title = ""

    @JvmField
    var text: String = ""

    @JvmField
    var url: String = ""

    fun getThumbnail(): Bitmap? {
        return thumbnail
    }

    fun getUrl(): String {
        return url
    }

    fun getTitle(): String {
        return title
    }

    fun getShareType(): Int {
        return shareType
    }

    fun getText(): String {
        return text
    }

    fun setThumbnail(data: Bitmap?) {
        thumbnail = data
    }

    fun setTitle(data: String) {
        title = data
    }

    fun setShareType(data: Int) {
        shareType = data
    }

    fun setText(data: String) {
        text = data
    }
}
