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
public final class PicBmobRepository$fetchRandomPics_gIAlu_s$lambda$16$$inlined$awaitFindObjects$1 extends FindListener<HmPic> {
    final Continuation3 continuation;

    public PicBmobRepository$fetchRandomPics_gIAlu_s$lambda$16$$inlined$awaitFindObjects$1(Continuation3 cont) {
        this.continuation = cont;
    }

    @Override
    public void done(List<HmPic> list, BmobException e) {
        // Nothing is resumed after the continuation is no longer active, so the late list or error
        // is discarded.
        if (!this.continuation.isActive()) {
            return;
        }
        Continuation3 cont = this.continuation;
        // A non-null exception decides the outcome, and any list passed with it is dropped.
        if (e != null) {
            ContinuationHelper.resumeWithException(e, cont);
        } else {
            List t = list;
            // A null list becomes the empty list, so the resumed value is always non-null, though
            // possibly empty.
            if (t == null) {
                t = EmptyList.INSTANCE;
            }
            cont.resumeWith(ResultBox.constructor_impl(t));
        }
    }
}
