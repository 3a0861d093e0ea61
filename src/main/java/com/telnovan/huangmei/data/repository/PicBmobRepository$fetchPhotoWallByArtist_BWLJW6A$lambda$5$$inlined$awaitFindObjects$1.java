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
public final class PicBmobRepository$fetchPhotoWallByArtist_BWLJW6A$lambda$5$$inlined$awaitFindObjects$1 extends FindListener<HmPic> {
    final CancellableContinuation continuation;

    public PicBmobRepository$fetchPhotoWallByArtist_BWLJW6A$lambda$5$$inlined$awaitFindObjects$1(CancellableContinuation cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<HmPic> list, BmobException e) {
        // When the continuation is no longer active, this returns early and the outcome of the
        // query is discarded.
        if (!this.continuation.isActive()) {
            return;
        }
        CancellableContinuation cont = this.continuation;
        // Errors are handled before results, so a list accompanying a non-null exception never
        // reaches the continuation.
        if (e != null) {
            cont.resumeWith(ResultKt.createFailure(e));
        } else {
            List t = list;
            // With no list returned, the empty list is used, so the resumed value is never null.
            if (t == null) {
                t = CollectionsKt.emptyList();
            }
            cont.resumeWith(t);
        }
    }
}
