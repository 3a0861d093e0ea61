/*
 * Callbacks that report when sending a comment starts, succeeds or fails.
 */
package com.telnovan.huangmei.mvvm.sns;

public interface Operationable {
    void onCommentStart();

    void onCommentSuccess();

    void onCommentFailed();
}
