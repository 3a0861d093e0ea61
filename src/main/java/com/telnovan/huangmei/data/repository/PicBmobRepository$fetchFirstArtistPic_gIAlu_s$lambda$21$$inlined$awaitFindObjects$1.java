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
public final class PicBmobRepository$fetchFirstArtistPic_gIAlu_s$lambda$21$$inlined$awaitFindObjects$1 extends FindListener<HmPic> {
    final Continuation3 continuation;

    public PicBmobRepository$fetchFirstArtistPic_gIAlu_s$lambda$21$$inlined$awaitFindObjects$1(Continuation3 cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<HmPic> list, BmobException e) {
        // Nothing is resumed once the continuation has stopped being active, so a callback
        // arriving then has no effect.
        if (!this.continuation.isActive()) {
            return;
        }
        Continuation3 cont = this.continuation;
        // The exception is tested before the list, so an error always wins over any objects passed
        // with it.
        if (e != null) {
            ContinuationHelper.resumeWithException(e, cont);
        } else {
            List t = list;
            // A null list is swapped for the empty list, so no match yields an empty list rather
            // than null.
            if (t == null) {
                t = EmptyList.INSTANCE;
            }
            cont.resumeWith(ResultBox.constructor_impl(t));
        }
    }
}
