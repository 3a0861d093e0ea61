/*
 * Callback for Bmob updates that discards the outcome, errors included.
 */
package com.telnovan.huangmei.mvvm.organization

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener

class SaveTempInfoListener : UpdateListener() {
    override fun done(e: BmobException?) {

    }
}
