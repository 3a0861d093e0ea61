/*
 * Connects a Bmob find for Opera records to a coroutine that is waiting on it: done resumes the
 * continuation supplied at construction with the found list or with the reported exception.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.entity.Opera;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class OperaBmobRepository$fetchOperasByIds_0E7RQCE$lambda$15$$inlined$awaitFindObjects$1 extends FindListener<Opera> {
    final CancellableContinuation $continuation;

    public OperaBmobRepository$fetchOperasByIds_0E7RQCE$lambda$15$$inlined$awaitFindObjects$1(CancellableContinuation continuation) {
        this.$continuation = continuation;
    }

    @Override
    public void done(List<Opera> list, BmobException bmobException) {
        // The isActive check means a cancelled or already completed wait is simply ignored.
        if (this.$continuation.isActive()) {
            CancellableContinuation continuation3 = this.$continuation;
            if (bmobException != null) {
                // A non-null exception ends the call here as a failure, whatever the list holds.
                continuation3.resumeWith(ResultKt.createFailure(bmobException));
                return;
            }
            Object obj = list;
            // If both arguments are null, the caller receives an empty list rather than null.
            if (list == null) {
                obj = CollectionsKt.emptyList();
            }
            continuation3.resumeWith(obj);
        }
    }
}
