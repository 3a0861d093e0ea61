/*
 * Gson model of a weather answer, keeping only each HeWeather6 entry's current tmp and cond_txt.
 */
package com.telnovan.huangmei.mvvm.organization

import com.google.gson.annotations.SerializedName

/**
 * 和风天气实况接口的返回，只取当前温度和天气。
 */
class HeWeatherJsonInfo {
    @SerializedName("HeWeather6")
    var heWeather6: List<HeWeather> = listOf()

    class HeWeather {
        var now: Now? = null
    }

    class Now {
        var tmp = ""
        var cond_txt = ""
    }
}
