package com.telnovan.huangmei.mvvm.artist

import androidx.annotation.DrawableRes

/**
 * 艺术家的专长标签，如 "梅花奖"，带一个图标。
 */
class SpecialTag(var name: String, @DrawableRes val imageResId: Int)
