/*
 * Drama record stored through the Bmob SDK, holding a category, type labels, name, description,
 * image fields and an extra id, with no logic of its own.
 */
package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobObject

class Drama : BmobObject() {
    var category = 0
    var isDeleted = false
    var createType: String? = null
    var ageType: String? = null
    var name: String? = null
    var desc: String? = null
    var image: String? = null
    var images: String? = null
    var bkImages: String? = null
    var extraId: String? = null
}
