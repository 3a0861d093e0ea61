package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import unnamed.AwaitContinuation;
import unnamed.ContinuationHelper;
import unnamed.ResultBox;

/**
 * Bridges one Bmob single-object query into a suspended caller; done resumes that caller once,
 * with the object or the error.
 */
public final class FetchShowByIdListener extends QueryListener<BmobObject> {
    final AwaitContinuation continuation;

    public FetchShowByIdListener(AwaitContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(BmobObject bmobObject, BmobException e) {
        // A cancelled caller must not be resumed, so a late callback is dropped here.
        if (continuation.isActive() == false) {
            return;
        }

        AwaitContinuation it = this.continuation;

        // The error wins over any returned object.
        if (e != null) {
            ContinuationHelper.resumeWithException(e, continuation);
        } else {
            // Unlike the list listeners, a null object is passed through unchanged.
            it.resumeWith(ResultBox.constructor_impl(bmobObject));
        }
    }
}
