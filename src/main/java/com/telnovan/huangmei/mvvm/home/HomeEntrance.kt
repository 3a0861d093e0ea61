/*
 * Serializable home-screen entry; icName is set after construction and is left out of toString.
 */
package com.telnovan.huangmei.mvvm.home

import java.io.Serializable

class HomeEntrance(var id: String, var ic: Int, var title: String, var targetUrl: String) :
    Serializable {
    var icName = ""

    override fun toString(): String {
        return "HomeEntrance(id='$id', ic=$ic, title='$title', targetUrl='$targetUrl')"
    }
}
