/*
 * One day's forecast, with every value, temperatures included, kept as a string.
 */
package com.telnovan.huangmei.mvvm.weather

/**
 * 一天的天气预报。
 */
class DailyForecast {
    var date = ""
    var weather = ""
    var tempMin = ""
    var tempMax = ""
}
