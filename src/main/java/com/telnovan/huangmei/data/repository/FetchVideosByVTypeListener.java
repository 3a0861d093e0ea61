/*
 * Turns a Bmob find query for HmVideo records into a coroutine result: Bmob invokes done, which
 * resumes the continuation passed to the constructor with the list or with the error as a failure.
 */
package com.telnovan.huangmei.data.repository;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.telnovan.huangmei.mvvm.video.HmVideo;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CancellableContinuation;

public final class FetchVideosByVTypeListener extends FindListener<HmVideo> {
    final CancellableContinuation continuation;

    public FetchVideosByVTypeListener(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void done(List<HmVideo> hmVideos, BmobException e) {
        // A continuation that is no longer active, such as a cancelled one, is not resumed.
        if (continuation.isActive() == false) {
            return;
        }

        CancellableContinuation it = this.continuation;

        if (e != null) {
            continuation.resumeWith(ResultKt.createFailure(e));
        } else {
            // A null list on success is replaced by an empty list, so the coroutine never resumes
            // with null.
            if (hmVideos == null) {
                hmVideos = CollectionsKt.emptyList();
            }
            it.resumeWith(hmVideos);
        }
    }
}
