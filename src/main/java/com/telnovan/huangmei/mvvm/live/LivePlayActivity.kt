/*
 * Screen that only sets the activity_live_play layout on creation, adding nothing beyond
 * BaseActivity; its companion object is empty.
 */
package com.telnovan.huangmei.mvvm.live

import android.os.Bundle
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.BaseActivity

class LivePlayActivity : BaseActivity() {

    companion object {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_play)
    }
}
