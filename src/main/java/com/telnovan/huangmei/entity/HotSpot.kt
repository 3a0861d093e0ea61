/*
 * Bmob record holding a display text plus a target, a target parameter and a type.
 */
package com.telnovan.huangmei.entity

import cn.bmob.v3.BmobObject

class HotSpot : BmobObject() {

    var text: String = ""

    var target: String = ""

    var targetParam: String = ""

    var type = ""
}
