// Stand-in for the GDT (Tencent ads) SDK's NegativeFeedbackListener: told when the user complains
// about an interstitial ad.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
