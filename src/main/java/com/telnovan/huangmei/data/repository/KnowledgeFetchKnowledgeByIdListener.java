/*
 * Turns the Bmob FindListener callback for a Knowledge query into resuming the suspended coroutine
 * passed to the constructor, delivering either the matching rows or the exception.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.nlg.Knowledge;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class KnowledgeFetchKnowledgeByIdListener extends FindListener<Knowledge> {
    final CancellableContinuation continuation;

    public KnowledgeFetchKnowledgeByIdListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<Knowledge> list, BmobException e) {
        // Drop the result if the awaiting coroutine is no longer active.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation target = this.continuation;
        if (e != null) {
            // Wrapping e as a failure makes the awaiting coroutine throw it instead of receiving a
            // list.
            target.resumeWith(ResultKt.createFailure(e));
        } else {
            // Success hands over the list, or an empty list when the SDK passes null without an
            // error.
            target.resumeWith(list != null ? list : CollectionsKt.emptyList());
        }
    }
}
