/*
 * Serializable x/y pair plus image URL, carried as JSON inside Organization.
 */
package com.telnovan.huangmei.mvvm.organization

import java.io.Serializable

class MapInfo : Serializable {

  var x = 0
  var y = 0
  var imageUrl = ""

}
