package com.telnovan.huangmei.gather

import android.os.Parcel
import android.os.Parcelable

/**
 * 从网页中解析出的视频，发布为 HmVideo 之前的中间数据。order 为解析的先后，width、height 在封面图加载后填入。
 */
class MpVd() : Parcelable {
    var title = ""
    var url = ""
    var webUrl: String? = null
    var imageUrl = ""
    var album = ""
    var order = 0
    var vType = 0
    var width = 0
    var height = 0

    /** 封面即解析出的图片。 */
    val coverImage: String
        get() = imageUrl

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString().toString()
        url = parcel.readString().toString()
        webUrl = parcel.readString()
        imageUrl = parcel.readString().toString()
        album = parcel.readString().toString()
        order = parcel.readInt()
        vType = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(webUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(album)
        parcel.writeInt(order)
        parcel.writeInt(vType)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<MpVd> {
        override fun createFromParcel(parcel: Parcel): MpVd {
            return MpVd(parcel)
        }

        override fun newArray(size: Int): Array<MpVd?> {
            return arrayOfNulls(size)
        }
    }
}
