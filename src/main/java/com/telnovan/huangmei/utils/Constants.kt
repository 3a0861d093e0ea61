package com.telnovan.huangmei.utils

import com.telnovan.huangmei.entity.Juzhong

object Constants {
    // Intent extra that carries the object a screen shows.
    const val KEY_DATA = "key_data"

    /**
     * Each other opera genre name (not the app's own 黄梅戏) with the in-app link that shows its
     * content (the search results for the name), in the order of Juzhong.
     */
    val allOperas: Map<String, String> = Juzhong.values()
        .filter { it.jzName.isNotEmpty() && it != Juzhong.HUANGMEI }
        .associate { it.jzName to "/search/searchResult?keyword=" + it.jzName }
}
