package com.telnovan.huangmei.mvvm.news;

import com.telnovan.huangmei.entity.SnsComment;

/**
 * A screen listing comments: told when the user deleted one of them (KBaseActivity.deleteThisSns).
 */
public interface CommentDeleteAble {
    /**
     * comment is the one that was just deleted.
     */
    void onCommentDeleted(SnsComment comment);
}
