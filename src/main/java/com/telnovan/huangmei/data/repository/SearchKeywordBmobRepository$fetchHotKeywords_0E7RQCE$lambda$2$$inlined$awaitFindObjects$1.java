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
public final class SearchKeywordBmobRepository$fetchHotKeywords_0E7RQCE$lambda$2$$inlined$awaitFindObjects$1 extends FindListener<SearchKeyword> {
    final Continuation3 continuation;

    public SearchKeywordBmobRepository$fetchHotKeywords_0E7RQCE$lambda$2$$inlined$awaitFindObjects$1(Continuation3 cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<SearchKeyword> list, BmobException e) {
        // When the continuation is no longer active, the callback ends here and its keyword list
        // or error is lost.
        if (!this.continuation.isActive()) {
            return;
        }
        Continuation3 cont = this.continuation;
        // A non-null exception is resumed in place of any list passed with it, and that list is
        // discarded.
        if (e != null) {
            ContinuationHelper.resumeWithException(e, cont);
        } else {
            List t = list;
            // A null keyword list becomes the empty list, so the resumed value is never null, only
            // possibly empty.
            if (t == null) {
                t = EmptyList.INSTANCE;
            }
            cont.resumeWith(ResultBox.constructor_impl(t));
        }
    }
}
