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
public final class PicBmobRepository$countActivePics_IoAF18A$lambda$11$$inlined$awaitSQLQuery$1 extends SQLQueryListener<HmPic> {
    final CancellableContinuation continuation;

    public PicBmobRepository$countActivePics_IoAF18A$lambda$11$$inlined$awaitSQLQuery$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(BmobQueryResult<HmPic> result, BmobException e) {
        // A callback arriving after the continuation stopped being active returns here, dropping
        // both its result and its error.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // The error is checked first, so a non-null exception wins even if a result came with it.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            BmobQueryResult t = result;
            // A null result becomes an empty BmobQueryResult, so the resumed value is never null.
            if (t == null) {
                t = new BmobQueryResult();
            }
            cont.resumeWith(t);
        }
    }
}
