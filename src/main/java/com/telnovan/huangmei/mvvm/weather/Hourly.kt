/*
 * One hour's forecast; the time and temperature are strings, not numbers.
 */
package com.telnovan.huangmei.mvvm.weather

/**
 * 一小时的天气预报。
 */
class Hourly {
    var time = ""
    var weather = ""
    var temp = ""
}
