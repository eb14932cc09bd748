// Stand-in for the Google Mobile Ads SDK rewarded video
// (com.google.android.gms.ads.reward.RewardedVideoAd), which is not available here. A load never
// fills: the listener gets onRewardedVideoAdFailedToLoad(3), isLoaded() stays false and show() does
// nothing.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
public class RewardedVideoAd {

    /**
     * Error code for "no fill" (0 internal error, 1 invalid request, 2 network error, 3 no fill).
     */
    private static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * No network: the request never fills; the listener set by then is told so on the main thread.
     */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
