// Stand-in for the Google Mobile Ads SDK request (com.google.android.gms.ads.AdRequest), which is not
// available here. It carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
