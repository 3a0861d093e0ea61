package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.entity.HmPic;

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
public final class PicBmobRepository$fetchLikedPics_gIAlu_s$lambda$14$$inlined$awaitFindObjects$1 extends FindListener<HmPic> {
    final Continuation3 continuation;

    public PicBmobRepository$fetchLikedPics_gIAlu_s$lambda$14$$inlined$awaitFindObjects$1(Continuation3 cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<HmPic> list, BmobException e) {
        // An inactive continuation is left untouched, and the callback's list or error is simply
        // lost.
        if (!this.continuation.isActive()) {
            return;
        }
        Continuation3 cont = this.continuation;
        // The error takes precedence, and a list passed in the same call is not used.
        if (e != null) {
            ContinuationHelper.resumeWithException(e, cont);
        } else {
            List t = list;
            // Null is replaced with the empty list, so the caller always receives a non-null list,
            // possibly empty.
            if (t == null) {
                t = EmptyList.INSTANCE;
            }
            cont.resumeWith(ResultBox.constructor_impl(t));
        }
    }
}
