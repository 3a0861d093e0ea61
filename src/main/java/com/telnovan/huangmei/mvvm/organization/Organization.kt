/*
 * Bmob-stored organization record that keeps its map and weather data as plain strings. mapInfo
 * and weatherInfo parse those strings with Gson on every read and yield null when parsing throws.
 * setMapInfo and setWeatherString write the strings back.
 */
package com.telnovan.huangmei.mvvm.organization

import cn.bmob.v3.BmobObject
import com.google.gson.Gson

class Organization : BmobObject() {

  var name = ""
  var name2 = ""
  var desc = ""
  var city = ""
  var cityCode = ""
  var cover = ""
  var coverDesc = ""
  var address = ""
  var keyword = ""
  var logoImg = ""
  var webHome = ""
  var logoRound = ""
  var wxmp = ""
  private var weather = ""
  var mapImage = "" // Map Info

  /**
   * Parsed anew on each access, so edits to the returned MapInfo are lost unless passed back
   * through setMapInfo.
   */
  val mapInfo: MapInfo?
    get() = try {
      Gson().fromJson(mapImage, MapInfo::class.java)
    } catch (e: Exception) {
      null
    }

  val weatherInfo: WeatherInfo?
    get() = try {
      Gson().fromJson(weather, WeatherInfo::class.java)
    } catch (e: Exception) {
      null
    }

  fun setMapInfo(mapInfo: MapInfo) {
    this.mapImage = Gson().toJson(mapInfo);
  }

  fun setWeatherString(info: WeatherInfo) {
    this.weather = info.toString();
  }
}
