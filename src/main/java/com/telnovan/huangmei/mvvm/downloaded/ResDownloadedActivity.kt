/*
 * Shows the activity_res_downloaded layout on creation. downloadedList and selectedList are
 * untyped lists that @JvmField exposes to Java as plain fields, and both start empty.
 */
package com.telnovan.huangmei.mvvm.downloaded

import android.os.Bundle
import com.telnovan.huangmei.R
import com.telnovan.huangmei.framework.KBaseActivity

class ResDownloadedActivity : KBaseActivity() {
    @JvmField
    val downloadedList = arrayListOf<Any>()
    @JvmField
    val selectedList = arrayListOf<Any>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_res_downloaded)


    }

    companion object
}
