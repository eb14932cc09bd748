// Stand-in for the Google Mobile Ads SDK entry point (com.google.android.gms.ads.MobileAds), which is
// not available here. Initialising does nothing.
package unnamed;

import android.content.Context;

public final class AdmobMobileAds {

    private AdmobMobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
