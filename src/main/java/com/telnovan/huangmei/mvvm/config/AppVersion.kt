/*
 * Holds the app's version record as a Bmob object and lets it pass between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * which differs from declaration order, so adding or moving a field means changing both in step.
 */
package com.telnovan.huangmei.mvvm.config

import android.os.Parcel
import android.os.Parcelable
import cn.bmob.v3.BmobObject

/**
 * App版本信息
 */
class AppVersion() : BmobObject(), Parcelable {

    var versionCode: Int = 0

    var versionName: String = ""
    var forceBelowCode: Int = 0
    var versionDesc: String = ""
    var imageUrl: String = ""
    var imageSize: String = ""
    var webPageUrl: String = ""
    /**
     * App升级包地址
     */
    var apkDownloadUrl: String = ""

    var status: Int = 0
    var showCount: Int = 0
    var updateCount: Int = 0

    constructor(parcel: Parcel) : this() {
        webPageUrl = parcel.readString().toString()
        apkDownloadUrl = parcel.readString().toString()
        versionCode = parcel.readInt()
        versionName = parcel.readString().toString()
        forceBelowCode = parcel.readInt()
        versionDesc = parcel.readString().toString()
        status = parcel.readInt()
        showCount = parcel.readInt()
        updateCount = parcel.readInt()
        imageUrl = parcel.readString().toString()
        imageSize = parcel.readString().toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the eleven fields declared here are written; fields inherited from BmobObject are not
     * carried across the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(webPageUrl)
        parcel.writeString(apkDownloadUrl)
        parcel.writeInt(versionCode)
        parcel.writeString(versionName)
        parcel.writeInt(forceBelowCode)
        parcel.writeString(versionDesc)
        parcel.writeInt(status)
        parcel.writeInt(showCount)
        parcel.writeInt(updateCount)
        parcel.writeString(imageUrl)
        parcel.writeString(imageSize)
    }

    /**
     * Naming the companion CREATOR provides the static field that Android's Parcelable mechanism
     * looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<AppVersion> {
        override fun createFromParcel(parcel: Parcel): AppVersion {
            return AppVersion(parcel)
        }

        override fun newArray(size: Int): Array<AppVersion?> {
            return arrayOfNulls(size)
        }
    }
}
