/*
 * Plain product holder with a name, item id, price and two image sizes.
 */
package com.telnovan.huangmei.entity

class Goods {
    var name: String? = null
    var itemId: String? = null
    var price = 0.0
    var imageSmall: String? = null
    var imageBig: String? = null
}
