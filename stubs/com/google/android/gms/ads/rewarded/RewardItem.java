// Stand-in for Google Mobile Ads' RewardItem: the reward a rewarded ad grants. The callers only
// pass it on.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
