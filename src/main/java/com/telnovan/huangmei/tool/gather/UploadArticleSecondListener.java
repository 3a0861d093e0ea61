package com.telnovan.huangmei.tool.gather;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.telnovan.huangmei.gather.SecretViewModel;
import com.telnovan.huangmei.utils.ToastUtil;

/**
 * A listener for a secondary upload action.
 * <p>
 * It shows a toast once the operation finishes, whatever the result.
 */
public final class UploadArticleSecondListener extends SaveListener<String> {

    public UploadArticleSecondListener(SecretViewModel outer) {
        this.outer = outer;
    }

    @Override
    public void done(String s, BmobException e) {
        // The exception is ignored, so this toast appears even if the save fails.
        ToastUtil.postShortToast(
                outer.context,
                // Toast message for the second operation.
                "发布成功2"
        );
    }

    final SecretViewModel outer;
}
