/*
 * Adapts a Bmob FindListener for a FocusNews query so the coroutine suspended on it resumes with
 * the returned rows or with the reported exception.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.entity.FocusNews;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class FocusNewsSearchFocusNewsListener extends FindListener<FocusNews> {
    final CancellableContinuation continuation;

    public FocusNewsSearchFocusNewsListener(CancellableContinuation continuation) {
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
            // Wrapped as a failure, e is thrown inside the awaiting coroutine rather than
            // returned.
            target.resumeWith(ResultKt.createFailure(e));
        } else {
            // A null list with no error resumes as an empty list, so success never carries null.
            target.resumeWith(list != null ? list : CollectionsKt.emptyList());
        }
    }
}
