package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.image.SearchKeyword;

import java.util.List;

import unnamed.ContinuationHelper;
import unnamed.Continuation3;
import unnamed.EmptyList;
import unnamed.ResultBox;

/**
 * A [FindListener] that resumes a [Continuation3] with the list of objects obtained
 * from a Bmob query callback, or with an empty list when none is returned. If the
 * callback reports an error, the coroutine is resumed with the corresponding
 * [BmobException]. Nothing happens once the continuation is no longer active.
 */
public final class SearchKeywordBmobRepository$fetchKeyword_gIAlu_s$lambda$4$$inlined$awaitFindObjects$1 extends FindListener<SearchKeyword> {
    final Continuation3 continuation;

    public SearchKeywordBmobRepository$fetchKeyword_gIAlu_s$lambda$4$$inlined$awaitFindObjects$1(Continuation3 cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<SearchKeyword> list, BmobException e) {
        // An inactive continuation is not resumed, so a callback arriving then has no effect at
        // all.
        if (!this.continuation.isActive()) {
            return;
        }
        Continuation3 cont = this.continuation;
        // Errors are handled before the list, so an exception overrides any keywords delivered
        // with it.
        if (e != null) {
            ContinuationHelper.resumeWithException(e, cont);
        } else {
            List t = list;
            // Null is swapped for the empty list, so a missing keyword resumes as an empty list
            // rather than null.
            if (t == null) {
                t = EmptyList.INSTANCE;
            }
            cont.resumeWith(ResultBox.constructor_impl(t));
        }
    }
}
