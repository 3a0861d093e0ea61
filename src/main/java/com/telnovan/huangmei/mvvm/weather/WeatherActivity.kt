/*
 * Weather activity built on the app's base activity that can receive app bar layout offset
 * changes.
 */
package com.telnovan.huangmei.mvvm.weather

import com.google.android.material.appbar.AppBarLayout
import com.telnovan.huangmei.framework.BaseActivity

class WeatherActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {
    companion object {}

    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
    }
}
