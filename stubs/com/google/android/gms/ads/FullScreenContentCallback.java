// Stand-in for Google Mobile Ads' FullScreenContentCallback: full-screen ad events, each a no-op
// to override. The stand-in never shows an ad, so none is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
