/*
 * Carries a set of feature flags and settings as a plain Parcelable so they can be handed between
 * Android components. All sixteen properties, private ones included, go into the parcel. Booleans
 * are written as one byte, 1 or 0, and read back as true for any non-zero byte. The Parcel
 * constructor and writeToParcel must list fields in the same order, which here differs from
 * declaration order.
 */
package com.telnovan.huangmei.mvvm.config

import android.os.Parcel
import android.os.Parcelable

class FeatureSwitch() : Parcelable {

    /**
     * These defaults hold for an instance made with the no-argument constructor; reading from a
     * parcel overwrites every field.
     */
    var showFaceAI: Boolean = false
    private var showFaceAI_G: Boolean = false
    var showArtistFlower: Boolean = false
    private var showArtistFlower_G: Boolean = false
    var searchNews: Boolean = false

    var xmlySwitch: String = ""
    var xmlyTrackSwitch: String = ""
    var xmlySearchSwitch: String = ""
    var updateWeb: String = ""

    var artistVersion = 0
    /**
     * 广告展示间隔,单位秒
     */
    var adGapTimeSecond = 30
    var showSplashAd = false
    var showVideos = 0
    private var showVideosG = 0
    /**
     * The private fields have no accessors in this class, so here they are only filled from and
     * written to a parcel.
     */
    private var operaSourceText = ""

    var gatherSInfo: Boolean = false

    /**
     * readString().toString() would turn a null string into the text "null"; writeToParcel writes
     * only non-null strings, since every string field is non-nullable.
     */
    constructor(parcel: Parcel) : this() {
        showFaceAI = parcel.readByte() != 0.toByte()
        showFaceAI_G = parcel.readByte() != 0.toByte()
        showArtistFlower = parcel.readByte() != 0.toByte()
        showArtistFlower_G = parcel.readByte() != 0.toByte()
        xmlySwitch = parcel.readString().toString()
        xmlyTrackSwitch = parcel.readString().toString()
        xmlySearchSwitch = parcel.readString().toString()
        artistVersion = parcel.readInt()
        updateWeb = parcel.readString().toString()
        adGapTimeSecond = parcel.readInt()
        showSplashAd = parcel.readByte() != 0.toByte()
        showVideos = parcel.readInt()
        showVideosG = parcel.readInt()
        searchNews = parcel.readByte() != 0.toByte()
        operaSourceText = parcel.readString().toString()
        gatherSInfo = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (showFaceAI) 1 else 0)
        parcel.writeByte(if (showFaceAI_G) 1 else 0)
        parcel.writeByte(if (showArtistFlower) 1 else 0)
        parcel.writeByte(if (showArtistFlower_G) 1 else 0)
        parcel.writeString(xmlySwitch)
        parcel.writeString(xmlyTrackSwitch)
        parcel.writeString(xmlySearchSwitch)
        parcel.writeInt(artistVersion)
        parcel.writeString(updateWeb)
        parcel.writeInt(adGapTimeSecond)
        parcel.writeByte(if (showSplashAd) 1 else 0)
        parcel.writeInt(showVideos)
        parcel.writeInt(showVideosG)
        parcel.writeByte(if (searchNews) 1 else 0)
        parcel.writeString(operaSourceText)
        parcel.writeByte(if (gatherSInfo) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FeatureSwitch> {
        override fun createFromParcel(parcel: Parcel): FeatureSwitch {
            return FeatureSwitch(parcel)
        }

        override fun newArray(size: Int): Array<FeatureSwitch?> {
            return arrayOfNulls(size)
        }
    }
}
