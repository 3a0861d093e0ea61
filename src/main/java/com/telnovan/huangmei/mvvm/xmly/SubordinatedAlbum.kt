package com.telnovan.huangmei.mvvm.xmly

/**
 * 所属专辑对象
 */
data class SubordinatedAlbum(
        var id: Int?,
        var album_title: String?, // 所属专辑标题
        var cover_url_small: String?, // 所属专辑封面图片小图
        var cover_url_middle: String?, // 所属专辑封面图片中图
        var cover_url_large: String? // 所属专辑封面图片大图
)
