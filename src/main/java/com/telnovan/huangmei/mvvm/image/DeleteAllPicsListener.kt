package com.telnovan.huangmei.mvvm.image

import cn.bmob.v3.BmobBatch
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovan.huangmei.entity.HmPic

class DeleteAllPicsListener : FindListener<HmPic>() {
    override fun done(list: MutableList<HmPic>?, e: BmobException?) {
        // Runs the batch delete on whatever list arrives, without checking e.
        BmobBatch()
                .deleteBatch(list)
                .doBatch(DeleteBatchResultListener())
    }
}
