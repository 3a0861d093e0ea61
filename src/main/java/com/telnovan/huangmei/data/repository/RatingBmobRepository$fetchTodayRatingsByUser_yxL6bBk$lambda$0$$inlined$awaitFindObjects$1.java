package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.rating.CplRating;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * A [FindListener] that resumes a [CancellableContinuation] with the list of objects obtained
 * from a Bmob query callback, or with an empty list when none is returned. If the
 * callback reports an error, the coroutine is resumed with the corresponding
 * [BmobException]. Nothing happens once the continuation is no longer active.
 */
public final class RatingBmobRepository$fetchTodayRatingsByUser_yxL6bBk$lambda$0$$inlined$awaitFindObjects$1 extends FindListener<CplRating> {
    final CancellableContinuation continuation;

    public RatingBmobRepository$fetchTodayRatingsByUser_yxL6bBk$lambda$0$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<CplRating> list, BmobException e) {
        // If the continuation is already inactive, this returns and the ratings or error are
        // dropped.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // The exception is checked first, so it wins over any rating list passed alongside it.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            List t = list;
            // A null list is replaced by the empty list, so no ratings resumes with an empty,
            // non-null list.
            if (t == null) {
                t = CollectionsKt.emptyList();
            }
            cont.resumeWith(t);
        }
    }
}
