/*
 * Lazily created singleton that initialises the Mobile Ads SDK with the admob_app_id resource and
 * loads AdMob banners, interstitials and rewarded videos. For banners and interstitials, the SDK's
 * numeric failure code is mapped to one of four error strings and reported through AdsCallBack
 * with the caller's adId and adType. A banner becomes visible when it loads, and an interstitial
 * is shown as soon as it loads. A rewarded video is shown on its first load, and each close queues
 * a fresh load that is not shown automatically.
 */
package notificationhistory.notisaver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import notificationhistory.notisaver.R;
import notificationhistory.notisaver.interfaces.AdsCallBack;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdsUtil {


    /**
     * One string per failure kind, so callers can tell them apart.
     */
    private static final String ERROR_INTERNAL = "error_internal";
    private static final String ERROR_INVALID_REQUEST = "error_invalid_request";
    private static final String ERROR_NETWORK = "error_network";
    private static final String ERROR_NO_FILL = "error_no_fill";


    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static AdsUtil sInstance;
    /**
     * Used for SDK setup, resources and toasts; it is whatever Context the first caller passed.
     */
    private Context mContext;


    private AdsUtil(Context context) {
        mContext = context;
        MobileAds.initialize(mContext, mContext.getResources().getString(R.string.admob_app_id));

    }

    /**
     * Returns the first instance built; the Context given on later calls is not used.
     */
    public static AdsUtil getInstance(Context context) {

        if (sInstance == null) {

            sInstance = new AdsUtil(context);
        }

        return sInstance;
    }

    /**
     * Only the request and listener are set here, so the AdView must arrive with its size and unit
     * id already set.
     */
    public void loadBannerAd(final AdView adView, AdSize adSize, final String adId, final String adType, final AdsCallBack callBack) {

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onAdLoaded() {
                // Lets a view hidden in the layout appear only once there is an ad to show.
                adView.setVisibility(View.VISIBLE);
            }

            // Maps the code to a string, e.g. 2 gives error_network; codes outside 0 to 3 match no
            // case, and no callback is made.
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // 0 internal error, 1 invalid request, 2 network error, 3 no fill
                switch (errorCode) {
                    case 0:
                        callBack.onAdFailedToLoad(adId, adType, ERROR_INTERNAL);
                        break;
                    case 1:
                        callBack.onAdFailedToLoad(adId, adType, ERROR_INVALID_REQUEST);
                        break;
                    case 2:
                        callBack.onAdFailedToLoad(adId, adType, ERROR_NETWORK);
                        break;
                    case 3:
                        callBack.onAdFailedToLoad(adId, adType, ERROR_NO_FILL);
                        break;
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

    }

    /**
     * Builds a new InterstitialAd on each call, using the unit id from the admob_interstitial_key
     * resource; adId and adType are only echoed back in failure callbacks.
     */
    public void loadInterstitialAd(final String adId, final String adType, int interstiatialShowCount, final AdsCallBack callBack) {

        final InterstitialAd interstitial = new InterstitialAd(mContext);
        interstitial.setAdUnitId(mContext.getResources().getString(R.string.admob_interstitial_key));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows immediately on load, so the ad appears whenever the network replies.
                interstitial.show();
            }

            // Same code-to-string mapping as the banner listener; unknown codes are dropped.
            @Override
            public void onAdFailedToLoad(int errorCode) {

                // 0 internal error, 1 invalid request, 2 network error, 3 no fill
                switch (errorCode) {
                    case 0:
                        callBack.onAdFailedToLoad(adId, adType, ERROR_INTERNAL);
                        break;
                    case 1:
                        callBack.onAdFailedToLoad(adId, adType, ERROR_INVALID_REQUEST);
                        break;
                    case 2:
                        callBack.onAdFailedToLoad(adId, adType, ERROR_NETWORK);
                        break;
                    case 3:
                        callBack.onAdFailedToLoad(adId, adType, ERROR_NO_FILL);
                        break;
                }

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });
    }


    /**
     * Each call takes the SDK's shared rewarded instance, loads the admob_rewarded_video_key unit
     * and replaces its listener. A reloading value of true means the video is loaded but not
     * shown.
     */
    public RewardedVideoAd loadRewardedVideoAd(final boolean reloading, final String adId, final AdsCallBack callBack) {

        RewardedVideoAd rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
        rewardedVideoAd.loadAd(mContext.getResources().getString(R.string.admob_rewarded_video_key), new AdRequest.Builder().build());
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // isLoaded is checked again so that show() is only called on a ready ad.
                if (!reloading && rewardedVideoAd.isLoaded())
                    rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Toast.makeText(mContext, "Opened", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoStarted() {
                Toast.makeText(mContext, "started", Toast.LENGTH_SHORT).show();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onRewardedVideoAdClosed() {
                // Preloads the next video with reloading true, so it is fetched but not shown
                // automatically.
                loadRewardedVideoAd(true, adId, callBack);
                Toast.makeText(mContext, "closed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Toast.makeText(mContext, "reward item", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Toast.makeText(mContext, "left app", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                // A failure is only toasted; unlike banners and interstitials, callBack is not
                // told.
                Toast.makeText(mContext, "failed to load", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoCompleted() {
                Toast.makeText(mContext, "complete", Toast.LENGTH_SHORT).show();
            }
        });

        // The returned instance lets the caller show a preloaded video later.
        return rewardedVideoAd;
    }

}
