package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.config.OnlineConfig;

import java.util.List;

import unnamed.AwaitContinuation;
import unnamed.ContinuationHelper;
import unnamed.EmptyList;
import unnamed.ResultBox;

/**
 * Bridges a Bmob find callback for online config rows to a suspended coroutine, resuming it with
 * either the rows or the query's exception.
 */
public final class OnlineConfigFetchOnlineConfigListener extends FindListener<OnlineConfig> {
    final AwaitContinuation continuation;

    public OnlineConfigFetchOnlineConfigListener(AwaitContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<OnlineConfig> list, BmobException e) {
        // Drop the result if the awaiting coroutine is no longer active.
        if (!this.continuation.isActive()) {
            return;
        }
        AwaitContinuation target = this.continuation;
        if (e != null) {
            ContinuationHelper.resumeWithException(e, target);
        } else {
            // A null list on success becomes EmptyList, so callers always get a list and must
            // treat an empty one as no config found.
            target.resumeWith(ResultBox.constructor_impl(list != null ? list : EmptyList.INSTANCE));
        }
    }
}
