/*
 * Holds album id, duration, track and album titles and two cover paths as non-null fields
 * defaulting to zero or empty.
 */
package com.telnovan.huangmei.entity.gson

class TrackInfo {
    var album_id: Long = 0
    var duration: Long = 0
    var title: String = ""
    var album_title: String = ""
    var cover_path: String = ""
    var album_cover_path: String = ""
}
