/*
 * Resumes a waiting coroutine with the outcome of a Bmob query for FacePattern rows, letting
 * suspend code await the SDK's FindListener callback as if it returned directly.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.fp.FacePattern;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class FacePatternFetchRelatedFacePatternsListener extends FindListener<FacePattern> {
    final CancellableContinuation continuation;

    public FacePatternFetchRelatedFacePatternsListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<FacePattern> list, BmobException e) {
        // Drop the result if the awaiting coroutine is no longer active.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation target = this.continuation;
        if (e != null) {
            // createFailure wraps e so the resumed coroutine rethrows it rather than receiving a
            // value.
            target.resumeWith(ResultKt.createFailure(e));
        } else {
            // A list passes through as is; done(null, null) resumes with an empty list instead of
            // null.
            target.resumeWith(list != null ? list : CollectionsKt.emptyList());
        }
    }
}
