package com.telnovan.huangmei.mvvm.organization

import com.google.gson.annotations.SerializedName

/**
 * Answer of HeWeather's /s6/weather/now: one entry per requested location. An entry whose status
 * is not "ok" (unknown location, invalid key) comes without now.
 */
class HeWeatherJsonInfo {
    @SerializedName("HeWeather6")
    var heWeather6: List<HeWeather6> = emptyList()

    class HeWeather6 {
        var now: Now? = null
    }

    /**
     * Temperature in degrees Celsius and the condition text, both as the API sends them.
     */
    class Now {
        var tmp: String = ""
        var cond_txt: String = ""
    }
}
