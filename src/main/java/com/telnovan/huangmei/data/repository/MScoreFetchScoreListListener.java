package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.entity.OperaScore;

import java.util.List;

import unnamed.AwaitContinuation;
import unnamed.ContinuationHelper;
import unnamed.EmptyList;
import unnamed.ResultBox;

/**
 * Bridges a Bmob find callback for opera scores to a suspended coroutine, resuming it with either
 * the fetched rows or the exception.
 */
public final class MScoreFetchScoreListListener extends FindListener<OperaScore> {
    final AwaitContinuation continuation;

    public MScoreFetchScoreListListener(AwaitContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<OperaScore> list, BmobException e) {
        // Drop the result if the awaiting coroutine is no longer active.
        if (!this.continuation.isActive()) {
            return;
        }
        AwaitContinuation target = this.continuation;
        if (e != null) {
            ContinuationHelper.resumeWithException(e, target);
        } else {
            // A null list on success becomes EmptyList, so the awaiting code always receives a
            // non-null list, possibly empty.
            target.resumeWith(ResultBox.constructor_impl(list != null ? list : EmptyList.INSTANCE));
        }
    }
}
