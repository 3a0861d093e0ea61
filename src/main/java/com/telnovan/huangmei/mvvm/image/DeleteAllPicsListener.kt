/*
 * Deletes, in one batch request, every HmPic row that a find query returned and passes the per-row
 * outcomes to DeleteBatchResultListener; a failed query or missing list is only logged.
 */
package com.telnovan.huangmei.mvvm.image

import cn.bmob.v3.BmobBatch
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovan.huangmei.entity.HmPic
import com.telnovan.huangmei.utils.LogUtil

class DeleteAllPicsListener : FindListener<HmPic>() {
    override fun done(list: MutableList<HmPic>?, e: BmobException?) {
        // Runs the batch delete only when the query succeeded with a list.
        if (e != null || list == null) {
            LogUtil.logErrorWithTag("DeleteAllPicsListener", "find failed: " + e?.message)
            return
        }
        BmobBatch()
                .deleteBatch(list)
                .doBatch(DeleteBatchResultListener())
    }
}
