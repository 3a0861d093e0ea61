package com.telnovan.huangmei

import android.os.Looper
import cn.bmob.v3.BmobObject
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import org.robolectric.Shadows.shadowOf

/** Test helper: saves a row into the local Bmob store and lets the main looper deliver its callback. */
fun save(row: BmobObject) {
    row.save(object : SaveListener<String>() {
        override fun done(id: String?, e: BmobException?) {}
    })
    idleMain()
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()
