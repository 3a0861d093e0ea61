package com.telnovan.huangmei.entity

/**
 * 信息流中的一条广告，离开列表时要释放。
 */
interface Ad {
    fun destroy()
}
