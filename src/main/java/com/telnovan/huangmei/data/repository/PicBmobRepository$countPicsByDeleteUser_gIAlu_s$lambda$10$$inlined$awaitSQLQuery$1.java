package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SQLQueryListener;

import com.telnovan.huangmei.entity.HmPic;

import unnamed.ContinuationHelper;
import unnamed.Continuation3;
import unnamed.ResultBox;

/**
 * A [SQLQueryListener] that resumes a [Continuation3] with the [BmobQueryResult]
 * of a SQL query, or with an empty one when none is returned. Nothing happens
 * once the continuation is no longer active.
 */
public final class PicBmobRepository$countPicsByDeleteUser_gIAlu_s$lambda$10$$inlined$awaitSQLQuery$1 extends SQLQueryListener<HmPic> {
    final Continuation3 continuation;

    public PicBmobRepository$countPicsByDeleteUser_gIAlu_s$lambda$10$$inlined$awaitSQLQuery$1(Continuation3 cont) {
        this.continuation = cont;
    }

    @Override
    public void done(BmobQueryResult<HmPic> result, BmobException e) {
        // Once the continuation is no longer active, this returns at once and neither the result
        // nor the error reaches it.
        if (!this.continuation.isActive()) {
            return;
        }
        Continuation3 cont = this.continuation;
        // A non-null exception takes priority, and any result passed alongside it is ignored.
        if (e != null) {
            ContinuationHelper.resumeWithException(e, cont);
        } else {
            BmobQueryResult t = result;
            // A missing result is replaced by an empty BmobQueryResult, so resumption never
            // carries null.
            if (t == null) {
                t = new BmobQueryResult();
            }
            cont.resumeWith(ResultBox.constructor_impl(t));
        }
    }
}
