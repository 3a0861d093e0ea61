/*
 * Resumes a waiting coroutine with the single BmobObject, or the error, that a Bmob get query
 * reports through done.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class OperaBmobRepository$fetchOperaById_gIAlu_s$lambda$0$$inlined$awaitGetObject$1 extends QueryListener<BmobObject> {
    final CancellableContinuation $continuation;

    public OperaBmobRepository$fetchOperaById_gIAlu_s$lambda$0$$inlined$awaitGetObject$1(CancellableContinuation continuation) {
        this.$continuation = continuation;
    }

    @Override
    public void done(BmobObject bmobObject, BmobException bmobException) {
        // Nothing is resumed once the coroutine has been cancelled or already resumed.
        if (this.$continuation.isActive()) {
            CancellableContinuation continuation3 = this.$continuation;
            if (bmobException != null) {
                // The exception is wrapped as a failed result, so it surfaces as a throw at the
                // suspension point.
                continuation3.resumeWith(ResultKt.createFailure(bmobException));
                return;
            }
            // Unlike the list listeners, there is no fallback here: a null object with no error
            // resumes the caller with null.
            continuation3.resumeWith(bmobObject);
        }
    }
}
