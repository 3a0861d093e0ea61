/*
 * Describes one record of app settings as a BmobObject subclass, so the Bmob SDK can save and
 * query it by its property names. Until those properties are assigned, an instance holds the
 * initial values written here.
 */
package com.telnovan.huangmei.mvvm.config

import cn.bmob.v3.BmobObject

class OnlineConfig : BmobObject() {
    var isDeleted: Boolean = false
    var latestAppVersion: Int = 0
    /**
     * Both version numbers are plain Ints that start at 0, and nothing in this class compares
     * them.
     */
    var reviewingAppVersion: Int = 0

    var sfLevel: Int = 0
    var sortOrder: Int = 0
    var splashDuration: Int = 0
    var splashAd: Int = 0
    var status: Int = 0


    var showMps: String = ""
    var facemergeModelTags = ""
    var videoTypeTags = ""
    var jdNewsKey = ""
    var userAgreement = "" // 用户协议的正文
    var homeKeyword = "戏曲"
    var homeSearchKeyword = "" // 主页搜索条词
    var homeIcons: String = "" // 主页图标配置
    var adThreshold = 10

    // #### 开屏广告配置 ####
    var splashImageUrl: String = "" // 开屏广告的url
    /**
     * The start and end times stay as raw strings, and this class does no parsing or range check
     * on them.
     */
    var splashImageStartTime: String = "" // 开屏广告开始时间
    var splashImageEndTime: String = "" // 开屏广告结束时间
    var splashTargetUrl: String = "" // 开屏广告跳转url
    var splashTargetParam: String = "" // 开屏广告跳转的参数


    // #### 以下是首页弹窗配置 ####
    var homePopKey: String = ""     // 首页弹窗key
    var homePopImageUrl: String = ""  //  首页弹窗图片
    var homePopTargetUrl: String = "" // 首页弹窗跳转url
    var homePopTargetParam: String = ""



    var artFestivalInfo: String = ""
    var afFormDesc: String = ""
    var fmInfo: String = ""
    var taobaoKeywordTags: String = "" // 淘口令关键词配置
    var deeplink = ""
    var fs = ""



    var newVersionInfo = ""
    var dataVersion = ""

}
