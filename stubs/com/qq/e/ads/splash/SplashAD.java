// Stand-in for the GDT (Tencent ads) SDK's SplashAD: fetching reports "no ad" through onNoAD on
// the main thread; it is never valid and showAd does nothing.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void setDeveloperLogo(int logoResId) {
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }

    public boolean isValid() {
        return false;
    }

    public void showAd(ViewGroup container) {
    }
}
