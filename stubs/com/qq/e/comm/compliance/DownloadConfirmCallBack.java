// Stand-in for the GDT (Tencent ads) SDK's DownloadConfirmCallBack: the answer to an app-download
// confirmation dialog.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
