package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.entity.HmPic;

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
public final class PicBmobRepository$fetchPicsByCharacter_gIAlu_s$lambda$19$$inlined$awaitFindObjects$1 extends FindListener<HmPic> {
    final CancellableContinuation continuation;

    public PicBmobRepository$fetchPicsByCharacter_gIAlu_s$lambda$19$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<HmPic> list, BmobException e) {
        // If the continuation has stopped being active, the callback returns without resuming,
        // losing its list or error.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // A non-null exception wins over the list, which is ignored when both are passed.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            List t = list;
            // Null is turned into the empty list, so an absent result and zero matches look the
            // same to the caller.
            if (t == null) {
                t = CollectionsKt.emptyList();
            }
            cont.resumeWith(t);
        }
    }
}
