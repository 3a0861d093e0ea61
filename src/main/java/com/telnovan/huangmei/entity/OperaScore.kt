/*
 * Bmob record for a score sheet that is tied to an opera and an accompaniment by id, with score
 * and cover images and an order value.
 */
package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobObject

class OperaScore :BmobObject(){
    val title=""   //歌名
    var isDeleted=false
    var operaId:String?=
        null
    var order:Int=0
    var playName:String="" //剧目名
    val excerpt=""
    var image=""//曲谱图片地址
    var coverImage=""  //封面图片

    var desc=""
    var accId: String? =
        null
}
