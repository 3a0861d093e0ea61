/*
 * Turns a Bmob FindListener callback for FacePattern queries into a resumption of the suspended
 * coroutine passed in, so the query can be awaited from suspend code.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.fp.FacePattern;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class FacePatternFetchFacePatternsListener extends FindListener<FacePattern> {
    final CancellableContinuation continuation;

    public FacePatternFetchFacePatternsListener(CancellableContinuation continuation) {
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
            // The wrapped failure makes the awaiting coroutine throw e where it suspended, instead
            // of handing it a list.
            target.resumeWith(ResultKt.createFailure(e));
        } else {
            // A null list without an error resumes with an empty list, so success never delivers
            // null.
            target.resumeWith(list != null ? list : CollectionsKt.emptyList());
        }
    }
}
