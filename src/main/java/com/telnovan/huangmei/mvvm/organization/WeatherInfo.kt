/*
 * Serializable weather snapshot whose toString renders every field as quoted key=value pairs.
 */
package com.telnovan.huangmei.mvvm.organization

import java.io.Serializable

class WeatherInfo : Serializable {
    /**
     * Set to System.currentTimeMillis() when saved, and 0 means never refreshed.
     */
    var refreshTime = 0L
    var displayTime = ""
    var cityCode = ""
    var tmp = ""
    var cond_txt = ""
    override fun toString(): String {
        return  "{\"refreshTime\"=\"${refreshTime}\", " +
                "\"displayTime\"=\"${displayTime}\", " +
                "\"cityCode\"=\"${cityCode}\"," +
                "\"tmp\"=\"${tmp}\", " +
                "\"cond_txt\"=\"${cond_txt}\"}"
    }
}
