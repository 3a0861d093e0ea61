/*
 * Connects a Bmob find query for HmShow records to a waiting coroutine; the continuation passed in
 * is resumed from done with the result list or the query's exception.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.data.model.HmShow;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class FetchHomeShowsListener extends FindListener<HmShow> {
    final CancellableContinuation continuation;

    public FetchHomeShowsListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<HmShow> hmShows, BmobException e) {
        // Only an active continuation is resumed; a cancelled one makes the callback return
        // without effect.
        if (continuation.isActive() == false) {
            return;
        }

        CancellableContinuation it = this.continuation;

        if (e != null) {
            continuation.resumeWith(ResultKt.createFailure(e));
        } else {
            // Null results on success become an empty list, so the coroutine always resumes with a
            // list.
            if (hmShows == null) {
                hmShows = CollectionsKt.emptyList();
            }

            it.resumeWith(hmShows);
        }
    }
}
