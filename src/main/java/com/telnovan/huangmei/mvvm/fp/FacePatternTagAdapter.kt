/*
 * Turns each category string into a checkable TextView for the tag flow layout. activity must be
 * set before views are requested, because its inflater and layout are used.
 */
package com.telnovan.huangmei.mvvm.fp

import android.view.View
import android.widget.TextView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.views.flowlayout.FlowLayout
import com.telnovan.huangmei.views.flowlayout.TagAdapter

class FacePatternTagAdapter(categories: List<String>) : TagAdapter<String>(categories) {


    lateinit var activity: FacePatternListActivity

    override fun getView(layout: FlowLayout, position: Int, category: String?): View {
        val inflater = activity.inflater
        return (inflater.inflate(R.layout.layout_check_tag, activity.tagFlowLayout, false) as TextView).apply { text = category }
    }


}
