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
public final class SearchKeywordBmobRepository$fetchHotKeywords_0E7RQCE$lambda$2$$inlined$awaitFindObjects$1 extends FindListener<SearchKeyword> {
    final CancellableContinuation continuation;

    public SearchKeywordBmobRepository$fetchHotKeywords_0E7RQCE$lambda$2$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<SearchKeyword> list, BmobException e) {
        // When the continuation is no longer active, the callback ends here and its keyword list
        // or error is lost.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // A non-null exception is resumed in place of any list passed with it, and that list is
        // discarded.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            List t = list;
            // A null keyword list becomes the empty list, so the resumed value is never null, only
            // possibly empty.
            if (t == null) {
                t = CollectionsKt.emptyList();
            }
            cont.resumeWith(t);
        }
    }
}
