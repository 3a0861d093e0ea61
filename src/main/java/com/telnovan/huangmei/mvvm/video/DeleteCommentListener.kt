/*
 * Completion callback for a comment delete that, on success, removes the comment from the view
 * model's list and resyncs the count; viewModel and comment must be assigned before the request
 * finishes.
 */
package com.telnovan.huangmei.mvvm.video

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener

import com.telnovan.huangmei.entity.SnsComment

class DeleteCommentListener : UpdateListener() {
    lateinit var viewModel: VideoPlayViewModel
    lateinit var comment: SnsComment

    override fun done(e: BmobException?) {
        if (e == null) {
            viewModel.comments.remove(comment)
            viewModel.commentCount.set(viewModel.comments.size)
        }
        // This runs on failure too, so a failed delete does not leave the sending flag set.
        viewModel.commentSending.set(false)
    }
}
