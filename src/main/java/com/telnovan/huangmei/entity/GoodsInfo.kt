/*
 * Plain holder of an id, name and title, all empty by default.
 */
package com.telnovan.huangmei.entity

class GoodsInfo {
    var id = ""
    var name = ""
    var title = ""
}
