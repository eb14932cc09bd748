// Stand-in for the Facebook Audience Network interstitial (com.facebook.ads.InterstitialAd), which is
// not available here. The app only declares fields of this type and never calls it.
package com.facebook.ads;

public class InterstitialAd {
}
