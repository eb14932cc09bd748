/*
 * Application subclass that keeps a static reference to itself and configures AdConfig at startup
 * with that feature switched off. Its static helper loads one AdMob native content ad using the
 * admob_native unit id. Once the ad loads, the helper inflates the admob_native1 layout, fills it
 * through populateContentAdView and swaps it into the given container. The Context passed to the
 * helper must be an Activity, because its layout inflater is used.
 */
package notificationhistory.notisaver.util;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.u.securekeys.SecureEnvironment;

import java.util.List;

import notificationhistory.notisaver.R;

import unnamed.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.VideoOptions;

public class MyApplication extends MultiDexApplication {
    /**
     * Set in onCreate to the Application instance; being static, it lives as long as the process.
     */
    static Context mcontext;
    public static InterstitialAd interstitialAdFB;

    @Override
    public void onCreate() {

        mcontext = this;
        super.onCreate();
        // Built with setEnabled(false), so the notification-type AdConfig is created switched off.
        AdConfig.with(this)
                .setEnabled(false)
                .setType(AdConfig.Type.Notification)
                .setAnimated(true)
                .setCloseable(true)
                .build();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }



    public static void showGOOGLEAdvance(final Context context, final FrameLayout container) {

        // The unit id comes from SecureEnvironment under the key admob_native.
        AdLoader.Builder builder = new AdLoader.Builder(context, SecureEnvironment.getString("admob_native"));

        builder.forContentAd(
                new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {

                        // Casts context to Activity, so a non-Activity Context throws
                        // ClassCastException when the ad arrives.
                        NativeContentAdView adView = (NativeContentAdView) ((Activity) context).getLayoutInflater()
                                .inflate(R.layout.admob_native1, null);
                        populateContentAdView(ad, adView);
                        // Clears earlier views, so repeated calls leave only the newest ad in the
                        // container.
                        container.removeAllViews();
                        container.addView(adView);
                    }
                });

        // Video in the ad starts with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            // Load failures are ignored and leave the container as it was.
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Registers each asset view by its id, then fills the text and images. setNativeAd is called
     * last, after every view is registered and filled.
     */
    public static void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is shown; with no images, the image view keeps whatever the layout
        // set.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = nativeContentAd.getLogo();

        // A missing logo hides the view with INVISIBLE, which keeps its space in the layout; a
        // later ad with a logo makes it visible again.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);
    }
}
