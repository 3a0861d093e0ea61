/*
 * Callback for saving a user's liked-videos relation that only logs failures and never touches
 * view state.
 */
package com.telnovan.huangmei.mvvm.video

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener

import com.telnovan.huangmei.utils.LogUtil

class UpdateLikeUserListener : UpdateListener() {
    override fun done(ex: BmobException?) {
        if (ex != null) {
            LogUtil.logError("update user like video relation failed:"+ex.message)
        }
    }
}
