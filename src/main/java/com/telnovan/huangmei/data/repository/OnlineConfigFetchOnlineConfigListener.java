/*
 * Resumes the coroutine waiting on a Bmob OnlineConfig query when the SDK calls done, so the
 * callback-style FindListener yields a list or an exception to suspend code.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.config.OnlineConfig;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class OnlineConfigFetchOnlineConfigListener extends FindListener<OnlineConfig> {
    final CancellableContinuation continuation;

    public OnlineConfigFetchOnlineConfigListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<OnlineConfig> list, BmobException e) {
        // Drop the result if the awaiting coroutine is no longer active.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation target = this.continuation;
        if (e != null) {
            // createFailure wraps e, and the resumed coroutine rethrows it at its suspension
            // point.
            target.resumeWith(ResultKt.createFailure(e));
        } else {
            // Success delivers the list, or an empty list when the SDK supplies null with no
            // error.
            target.resumeWith(list != null ? list : CollectionsKt.emptyList());
        }
    }
}
