/*
 * Resumes a suspended coroutine from a Bmob single-object query: done passes the stored
 * continuation either the fetched BmobObject or the query's error as a failure.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class FetchShowByIdListener extends QueryListener<BmobObject> {
    final CancellableContinuation continuation;

    public FetchShowByIdListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(BmobObject bmobObject, BmobException e) {
        // An inactive continuation, such as a cancelled one, is not resumed.
        if (continuation.isActive() == false) {
            return;
        }

        CancellableContinuation it = this.continuation;

        if (e != null) {
            continuation.resumeWith(ResultKt.createFailure(e));
        } else {
            // No null check here: the object is resumed exactly as Bmob delivered it.
            it.resumeWith(bmobObject);
        }
    }
}
