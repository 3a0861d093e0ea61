package com.telnovan.huangmei.framework

import android.os.Bundle
import com.telnovan.huangmei.R
import com.telnovan.huangmei.ui.WebViewBaseActivity

/** Shows one web page and nothing else, such as the user agreement and the privacy policy. */
class WebPureActivity : WebViewBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_pure)
        bindViews(this, false)
    }
}
