/*
 * Serializable pair of a title and an image url, both empty by default.
 */
package com.telnovan.huangmei.entity

import java.io.Serializable

class TitleImage : Serializable {
    var title = ""
    var url = ""
}
