/*
 * View model holding search state for tracks: a keyword, a track list and an observable loading
 * flag.
 */
package com.telnovan.huangmei.mvvm.xmly

import androidx.databinding.ObservableBoolean

import com.telnovan.huangmei.mvvm.xmly.holder.Track
import com.telnovan.huangmei.utils.BizUtil

class XmlyTrackListViewModel {
    var keyword = "黄梅戏"
    val tracks = arrayListOf<Track>()
    var isLoading = ObservableBoolean(false)
    fun searchXmlyTracks(operaName: String) {

        val params = mutableMapOf<String, String>()

        // The search query combines the given opera name with the keyword property.
        params["q"] = BizUtil.buildSearchKeyword(operaName, keyword)
        params["calc_dimension"] = "3"
        params["count"] = "200"

        this.isLoading.set(true)

    }
}
