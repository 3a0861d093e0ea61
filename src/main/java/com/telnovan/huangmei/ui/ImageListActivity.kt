/*
 * Shows the HmPic list passed in the launching intent under IMAGE_LIST as a serializable
 * ArrayList, in a two-column grid backed by SimpleWallAdapter.
 */
package com.telnovan.huangmei.ui

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnovan.huangmei.R
import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.framework.BaseActivity
import com.telnovan.huangmei.mvvm.image.SimpleWallAdapter

class ImageListActivity : BaseActivity() {
    private var imageList = ArrayList<HmPic>()
    lateinit var adapter: SimpleWallAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_list)

        val list = intent.getSerializableExtra(IMAGE_LIST)
        // Without a list extra, finish() is called but setup still runs, so the grid binds to the
        // empty initial list.
        if (list != null && list is java.util.ArrayList<*>) {
            imageList = list as java.util.ArrayList<HmPic>
        } else finish()

        adapter = SimpleWallAdapter(mContext, imageList)
        findViewById<RecyclerView>(R.id.rv_images).layoutManager = GridLayoutManager(mContext, 2)
        findViewById<RecyclerView>(R.id.rv_images).adapter = adapter
    }

    companion object {
        const val IMAGE_LIST = "image_list"

    }
}
