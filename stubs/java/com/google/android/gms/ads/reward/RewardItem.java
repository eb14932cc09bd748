// Stand-in for the Google Mobile Ads SDK reward (com.google.android.gms.ads.reward.RewardItem), which
// is not available here. No reward is ever given, and the app reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
