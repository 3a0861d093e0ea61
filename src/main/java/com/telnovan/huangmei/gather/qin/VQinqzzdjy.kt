/*
 * Mutable record of seven strings and two ints, with generated equality, copy and toString.
 */
package com.telnovan.huangmei.gather.qin

data class VQinqzzdjy(
    var editor: String,
    var id: Int,
    var playtime: Int,
    var published: String,
    var thumb: String,
    var title: String,
    var url: String,
    var video: String,
    var wapurl: String
)
