/*
 * Plain holder pairing a city name with a location string, both empty by default.
 */
package com.telnovan.huangmei.entity

class HmCity {
    var name = ""
    var location = ""
}
