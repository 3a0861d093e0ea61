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
public final class PicBmobRepository$fetchPhotoWall_BWLJW6A$lambda$1$$inlined$awaitFindObjects$1 extends FindListener<HmPic> {
    final CancellableContinuation continuation;

    public PicBmobRepository$fetchPhotoWall_BWLJW6A$lambda$1$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<HmPic> list, BmobException e) {
        // A callback after the continuation went inactive returns here, and both list and error
        // are dropped.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
            // This early return keeps the continuation from being resumed a second time with the
            // list below.
            return;
        }
        List t = list;
        // A null list becomes the empty list, so the value resumed is never null.
        if (t == null) {
            t = CollectionsKt.emptyList();
        }
        cont.resumeWith(t);
    }
}
