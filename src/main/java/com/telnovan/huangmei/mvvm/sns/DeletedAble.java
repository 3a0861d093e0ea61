/*
 * Callbacks that report a delete's start, success or failure and ask for confirmation.
 */
package com.telnovan.huangmei.mvvm.sns;

public interface DeletedAble{

    void onDeleteStart();

    void onDeleteSuccess();

    void onDeleteFailed();

    void showDeleteConfirm();
}
