/*
 * Holds one show's fields as strings, each empty by default.
 */
package com.telnovan.huangmei.gather.show

/**
 * 天津演艺网的一场演出。
 */
class TjShow {
    var id = ""
    var name = ""
    var showTime = ""
    var showPlace = ""
    var price = ""
    var url_thumb = ""
}
