/*
 * Maps a JSON song lookup reply onto Kotlin objects through Gson, binding each JSON key to a
 * property by its SerializedName. Every property is nullable with a null default, so a key missing
 * from the reply leaves its field null instead of failing. Nested classes mirror nested JSON
 * objects for audio file details and a video block.
 */
package com.telnovan.huangmei.mvvm.sgApi

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check each field. The numeric fields are Int, so a JSON number outside Int
 * range makes Gson throw while parsing.
 */
data class KgSongResponse(
    @SerializedName("errcode")
    val errcode: Int? = null,
    @SerializedName("error")
    val error: String? = null,
    @SerializedName("hash")
    val hash: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("is_publish")
    val isPublish: Int? = null,
    @SerializedName("mp3data")
    val mp3data: Mp3data? = null,
    @SerializedName("mvdata")
    val mvdata: Mvdata? = null,
    @SerializedName("mvicon")
    val mvicon: String? = null,
    @SerializedName("play_count")
    val playCount: Int? = null,
    @SerializedName("remark")
    val remark: String? = null,
    @SerializedName("singer")
    val singer: String? = null,
    @SerializedName("songname")
    val songname: String? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("timelength")
    val timelength: Int? = null,
    @SerializedName("track")
    val track: Int? = null,
    @SerializedName("type")
    val type: Int? = null
) {
    data class Mp3data(
        @SerializedName("bitrate")
        val bitrate: Int? = null,
        @SerializedName("filesize")
        val filesize: Int? = null,
        @SerializedName("hash")
        val hash: String? = null,
        @SerializedName("timelength")
        val timelength: Int? = null
    )

    data class Mvdata(
        @SerializedName("le")
        val le: Le? = null,
        @SerializedName("rq")
        val rq: Rq? = null,
        @SerializedName("sq")
        val sq: Sq? = null
    ) {
        /**
         * downurl holds one address, and backupdownurl holds a list that may be null or empty.
         */
        data class Le(
            @SerializedName("backupdownurl")
            val backupdownurl: List<String>? = null,
            @SerializedName("bitrate")
            val bitrate: Int? = null,
            @SerializedName("downurl")
            val downurl: String? = null,
            @SerializedName("filesize")
            val filesize: Int? = null,
            @SerializedName("hash")
            val hash: String? = null,
            @SerializedName("timelength")
            val timelength: Int? = null
        )

        /**
         * Rq and Sq declare no fields, so Gson accepts those objects but keeps none of their keys.
         */
        class Rq {

        }

        class Sq {

        }
    }
}
