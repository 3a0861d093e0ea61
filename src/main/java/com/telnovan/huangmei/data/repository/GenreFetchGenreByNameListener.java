/*
 * Bridges a Bmob FindListener for Genre rows to a suspended coroutine: done resumes the
 * continuation passed in with either the query's rows or its exception.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.genre.Genre;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class GenreFetchGenreByNameListener extends FindListener<Genre> {
    final CancellableContinuation continuation;

    public GenreFetchGenreByNameListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<Genre> list, BmobException e) {
        // Drop the result if the awaiting coroutine is no longer active.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation target = this.continuation;
        if (e != null) {
            // createFailure wraps e so the coroutine throws it on resumption instead of receiving
            // rows.
            target.resumeWith(ResultKt.createFailure(e));
        } else {
            // Rows pass through as is; done(null, null) resumes with an empty list rather than
            // null.
            target.resumeWith(list != null ? list : CollectionsKt.emptyList());
        }
    }
}
