/*
 * Contract for images that expose a mutable width, height and url.
 */
package com.telnovan.huangmei.entity

interface WallImage {
    var width: Int
    var height: Int
    var url: String
}
