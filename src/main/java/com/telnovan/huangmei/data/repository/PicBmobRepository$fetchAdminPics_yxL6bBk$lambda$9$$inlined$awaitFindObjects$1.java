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
public final class PicBmobRepository$fetchAdminPics_yxL6bBk$lambda$9$$inlined$awaitFindObjects$1 extends FindListener<HmPic> {
    final CancellableContinuation continuation;

    public PicBmobRepository$fetchAdminPics_yxL6bBk$lambda$9$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<HmPic> list, BmobException e) {
        // A late callback on an inactive continuation is dropped here, whatever list or error it
        // carries.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // The error branch runs first, so a list sent together with an exception is discarded.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            List t = list;
            // Null maps to the shared empty list, so the resumed list is never null and may be
            // empty.
            if (t == null) {
                t = CollectionsKt.emptyList();
            }
            cont.resumeWith(t);
        }
    }
}
