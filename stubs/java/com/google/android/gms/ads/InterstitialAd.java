// Stand-in for the Google Mobile Ads SDK interstitial (com.google.android.gms.ads.InterstitialAd),
// which is not available here. A load never fills: the listener gets onAdFailedToLoad(3),
// isLoaded() stays false and show() does nothing.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;

public class InterstitialAd {

    /**
     * Error code for "no fill" (0 internal error, 1 invalid request, 2 network error, 3 no fill).
     */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No network: the request never fills; the listener set by then is told so on the main thread.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
