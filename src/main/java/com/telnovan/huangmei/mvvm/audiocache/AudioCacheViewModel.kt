/*
 * Rebuilds operas from Paper's "operas_cache" list. It clears first, so reloading never duplicates
 * entries, and a missing key gives an empty list.
 */
package com.telnovan.huangmei.mvvm.audiocache

import com.telnovan.huangmei.entity.Opera
import io.paperdb.Paper

/**
 * 已下载（缓存在本机）的唱段，记录在 Paper 的 "operas_cache" 里。
 */
class AudioCacheViewModel {
    val operas = ArrayList<Opera>()

    fun loadCachedOperas() {
        operas.clear()
        operas.addAll(Paper.book().read("operas_cache", arrayListOf<Opera>()) ?: arrayListOf())
    }
}
