/*
 * Adapts a Bmob QueryListener for a single BmobObject so the suspended coroutine passed in resumes
 * with the fetched object or the error, letting one lookup be awaited from suspend code.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class MScoreFetchScoreByIdListener extends QueryListener<BmobObject> {
    final CancellableContinuation continuation;

    public MScoreFetchScoreByIdListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public void done(BmobObject object, BmobException e) {
        // Drop the result if the awaiting coroutine is no longer active.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation target = this.continuation;
        if (e != null) {
            // The wrapped exception is rethrown inside the coroutine at its suspension point.
            target.resumeWith(ResultKt.createFailure(e));
        } else {
            // No default is substituted here, so a null object with no error resumes the coroutine
            // with null.
            target.resumeWith(object);
        }
    }
}
