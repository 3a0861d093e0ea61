/*
 * Callback for saving a video's likes relation that changes the shown like count by one only after
 * the server accepts the change; failures are only logged.
 */
package com.telnovan.huangmei.mvvm.video

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener

import com.telnovan.huangmei.utils.LogUtil

class UpdateLikeVideoListener(private val isLike: Boolean, private val model: VideoPlayViewModel) : UpdateListener() {
    override fun done(ex: BmobException?) {
        if (ex != null) {
            LogUtil.logError("update video like relation failed:"+ex.message)
        } else {
            if (isLike) {
                model.likeCount.set(model.likeCount.get() + 1)
            } else {
                // Clamped at zero: an unlike while the count shows 0 leaves it at 0 instead of -1.
                model.likeCount.set(if (model.likeCount.get() > 0) model.likeCount.get() - 1 else 0)
            }
        }
    }
}
