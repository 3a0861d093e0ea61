package com.telnovan.huangmei.mvvm.jdapi

import com.google.gson.annotations.SerializedName

// Property names mirror the JSON keys of the response; the ones callers read carry the key in
// @SerializedName.
data class News360ResponseResult(
    private val a: String,
    private val c: String,
    private val cai_num: String,
    private val cmt_num: String,
    private val content: String,
    private val crflag: String,
    private val delflag: String,
    private val entity_hit_back: String,
    private val f: String,
    private val gnid: String,
    private val gzhid: String,
    @SerializedName("i") val id: String,
    private val md5: String,
    private val newsrank: String,
    private val non_content: String,
    @SerializedName("p") val publisher: String,
    val pcurl: String,
    private val pnum: String,
    private val quality_level: String,
    private val r: String,
    private val rawurl: String,
    private val rptid: String,
    private val rptid1: String,
    private val s: String,
    private val se: News360ResponseSe?,
    @SerializedName("semantic_str") val semanticStr: String,
    private val sgif: String,
    private val sim_dupid1: String,
    private val sim_dupid2: String,
    private val site: String,
    private val style: String,
    @SerializedName("t") val title: String,
    private val tag: String,
    private val title_md5: String,
    @SerializedName("u") val url: String,
    private val url_footprint: String,
    private val zan_num: String,
    private val zm_avatar: String,
    private val zm_qid: String
)
