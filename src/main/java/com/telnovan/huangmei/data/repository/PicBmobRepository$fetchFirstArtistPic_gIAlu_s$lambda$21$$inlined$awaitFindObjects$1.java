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
public final class PicBmobRepository$fetchFirstArtistPic_gIAlu_s$lambda$21$$inlined$awaitFindObjects$1 extends FindListener<HmPic> {
    final CancellableContinuation continuation;

    public PicBmobRepository$fetchFirstArtistPic_gIAlu_s$lambda$21$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<HmPic> list, BmobException e) {
        // Nothing is resumed once the continuation has stopped being active, so a callback
        // arriving then has no effect.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // The exception is tested before the list, so an error always wins over any objects passed
        // with it.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            List t = list;
            // A null list is swapped for the empty list, so no match yields an empty list rather
            // than null.
            if (t == null) {
                t = CollectionsKt.emptyList();
            }
            cont.resumeWith(t);
        }
    }
}
