package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SQLQueryListener;

import com.telnovan.huangmei.entity.HmPic;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * A [SQLQueryListener] that resumes a [CancellableContinuation] with the [BmobQueryResult]
 * of a SQL query, or with an empty one when none is returned. Nothing happens
 * once the continuation is no longer active.
 */
public final class PicBmobRepository$countPicsByDeleteUser_gIAlu_s$lambda$10$$inlined$awaitSQLQuery$1 extends SQLQueryListener<HmPic> {
    final CancellableContinuation continuation;

    public PicBmobRepository$countPicsByDeleteUser_gIAlu_s$lambda$10$$inlined$awaitSQLQuery$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(BmobQueryResult<HmPic> result, BmobException e) {
        // Once the continuation is no longer active, this returns at once and neither the result
        // nor the error reaches it.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // A non-null exception takes priority, and any result passed alongside it is ignored.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            BmobQueryResult t = result;
            // A missing result is replaced by an empty BmobQueryResult, so resumption never
            // carries null.
            if (t == null) {
                t = new BmobQueryResult();
            }
            cont.resumeWith(t);
        }
    }
}
