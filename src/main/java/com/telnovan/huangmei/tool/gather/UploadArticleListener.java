package com.telnovan.huangmei.tool.gather;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import unnamed.ContinuationHelper;
import unnamed.SecretViewModel;
import unnamed.UiUtils;

/**
 * A listener for the Bmob backend that handles the result of an article upload operation.
 * <p>
 * Once the upload is complete (either successfully or with an error), this listener
 * notifies the user.
 */
public final class UploadArticleListener extends SaveListener<String> {

    public UploadArticleListener(SecretViewModel outer) {
        this.outer = outer;
    }

    @Override
    public void done(String s, BmobException e) {
        // A null exception means the save succeeded.
        if (e == null) {
            ContinuationHelper.showToast(
                    outer.context,
                    // Toast message for a successful upload.
                    "发布成功，请切换到首页查看",
                    UiUtils.mainExecutor(outer.context)
            );

        } else {
            // Any failure, whatever its cause, shows the same generic error toast.
            ContinuationHelper.showToast(outer.context, "发布失败，请检查参数", UiUtils.mainExecutor(outer.context));
        }
    }

    final SecretViewModel outer;
}
