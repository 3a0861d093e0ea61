// Stand-in for the GDT (Tencent ads) SDK's GDTAdSdk: no ad service is built in, so start only
// reports success on the main thread and every ad placement later reports "no ad".
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        // Always reports success; the real SDK can report onStartFailed instead.
        new Handler(Looper.getMainLooper()).post(listener::onStartSuccess);
    }
}
