package com.telnovan.huangmei.mvvm.audiocache

/**
 * 缓存在本机的一个音频，info 为大小等说明。
 */
class AudioCache(var name: String = "", var info: String = "")
