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
public final class SearchKeywordBmobRepository$fetchKeyword_gIAlu_s$lambda$4$$inlined$awaitFindObjects$1 extends FindListener<SearchKeyword> {
    final CancellableContinuation continuation;

    public SearchKeywordBmobRepository$fetchKeyword_gIAlu_s$lambda$4$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<SearchKeyword> list, BmobException e) {
        // An inactive continuation is not resumed, so a callback arriving then has no effect at
        // all.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // Errors are handled before the list, so an exception overrides any keywords delivered
        // with it.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            List t = list;
            // Null is swapped for the empty list, so a missing keyword resumes as an empty list
            // rather than null.
            if (t == null) {
                t = CollectionsKt.emptyList();
            }
            cont.resumeWith(t);
        }
    }
}
