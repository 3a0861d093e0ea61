/*
 * Holds a nullable list of XTrack entries, empty by default.
 */
package com.telnovan.huangmei.entity.gson

data class TrackViews(var tracks:List<XTrack>?=emptyList())
