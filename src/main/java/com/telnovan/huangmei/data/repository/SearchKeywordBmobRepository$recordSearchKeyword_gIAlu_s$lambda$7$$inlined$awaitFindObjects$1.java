package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.image.SearchKeyword;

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
public final class SearchKeywordBmobRepository$recordSearchKeyword_gIAlu_s$lambda$7$$inlined$awaitFindObjects$1 extends FindListener<SearchKeyword> {
    final CancellableContinuation continuation;

    public SearchKeywordBmobRepository$recordSearchKeyword_gIAlu_s$lambda$7$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<SearchKeyword> list, BmobException e) {
        // Once the continuation has stopped being active, this returns, and neither keywords nor
        // error reach it.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // The exception branch runs first, so a list passed together with an error is dropped.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            List t = list;
            // A null list becomes the empty list, so an unmatched keyword resumes with an empty,
            // non-null list.
            if (t == null) {
                t = CollectionsKt.emptyList();
            }
            cont.resumeWith(t);
        }
    }
}
