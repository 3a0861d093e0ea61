/*
 * Holds one news item; every field is nullable and defaults to null, so missing data simply stays
 * null.
 */
package com.telnovan.huangmei.retrofit

/**
 * allList is an untyped list; imageurls holds JdImageurl entries with their own sizes.
 */
data class JdnNews(var allList: List<*>? = null,

                   var channelId: String? = null,

                   var channelName: String? = null,

                   var desc: String? = null,

                   var havePic: Boolean? = null,

                   var id: String? = null,

                   var imageurls: List<JdImageurl>? = null,

                   var img: String? = null,

                   var link: String? = null,

                   var pubDate: String? = null,

                   var source: String? = null,

                   var title: String? = null)
