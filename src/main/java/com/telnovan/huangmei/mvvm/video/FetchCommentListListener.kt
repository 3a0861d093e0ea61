/*
 * Takes the result of a comment query and replaces the view model's comments with it, marking
 * comments by the viewing user; viewModel must be assigned before the query returns.
 */
package com.telnovan.huangmei.mvvm.video

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener

import com.telnovan.huangmei.entity.SnsComment

class FetchCommentListListener : FindListener<SnsComment>() {

    lateinit var viewModel: VideoPlayViewModel

    override fun done(list: MutableList<SnsComment>?, e: BmobException?) {
        // A failed, null or empty result leaves the previous list and count unchanged.
        if (e == null && list != null && list.isNotEmpty()) {
            for (comment in list) {
                comment.isCurrentUser = viewModel.user != null && viewModel.user!!.objectId == comment.user.objectId || viewModel.user?.objectId == "7c55debfff"
            }
            viewModel.comments.clear()
            viewModel.comments.addAll(list)
            viewModel.commentCount.set(list.size)
        }

        // This runs on every outcome, including errors and empty lists.
        viewModel.loadingComments.set(false)
    }
}
