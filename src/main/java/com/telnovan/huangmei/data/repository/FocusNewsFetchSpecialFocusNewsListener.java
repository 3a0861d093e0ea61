/*
 * Resumes the coroutine waiting on a Bmob FocusNews query once the SDK calls done, turning the
 * callback-style FindListener into a value or exception for suspend code.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.entity.FocusNews;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class FocusNewsFetchSpecialFocusNewsListener extends FindListener<FocusNews> {
    final CancellableContinuation continuation;

    public FocusNewsFetchSpecialFocusNewsListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<FocusNews> list, BmobException e) {
        // Drop the result if the awaiting coroutine is no longer active.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation target = this.continuation;
        if (e != null) {
            // Passing the error as a failure result makes the coroutine rethrow e at its
            // suspension point.
            target.resumeWith(ResultKt.createFailure(e));
        } else {
            // Success delivers the list, or an empty list when the SDK supplies null without an
            // error.
            target.resumeWith(list != null ? list : CollectionsKt.emptyList());
        }
    }
}
