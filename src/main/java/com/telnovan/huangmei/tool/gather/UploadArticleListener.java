package com.telnovan.huangmei.tool.gather;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.telnovan.huangmei.gather.SecretViewModel;
import com.telnovan.huangmei.utils.ToastUtil;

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
            ToastUtil.postShortToast(
                    outer.context,
                    // Toast message for a successful upload.
                    "发布成功，请切换到首页查看"
            );

        } else {
            // Any failure, whatever its cause, shows the same generic error toast.
            ToastUtil.postShortToast(outer.context, "发布失败，请检查参数");
        }
    }

    final SecretViewModel outer;
}
