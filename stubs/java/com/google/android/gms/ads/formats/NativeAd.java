// Stand-in for the Google Mobile Ads SDK native ad base (com.google.android.gms.ads.formats.NativeAd),
// which is not available here. No native ad is ever loaded, so nothing makes one.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
