/*
 * Counts the batch results marked successful and shows that number as text in a toast and the log;
 * it returns early only if an error arrives with no result list.
 */
package com.telnovan.huangmei.mvvm.image

import cn.bmob.v3.datatype.BatchResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListListener

import com.telnovan.huangmei.utils.logm
import com.telnovan.huangmei.utils.showToast

class DeleteBatchResultListener : QueryListListener<BatchResult>() {
    override fun done(bs: MutableList<BatchResult>?, e: BmobException?) {
        if (e != null && bs == null) return
        bs?.count { it.isSuccess }.toString().run {
            showToast(this)
            this.logm()
        }
    }
}
