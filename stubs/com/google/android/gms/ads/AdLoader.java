// Stand-in for the Google Mobile Ads SDK (not served by the registry): loads native ads. Every load
// answers no fill, unless a test's own call to offer() handed it an ad to deliver to the next load.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private static NativeAd offered;

    private NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private AdListener adListener = new AdListener() {
    };

    public static void offer(NativeAd nativeAd) {
        offered = nativeAd;
    }

    /**
     * Listeners run before loadAd returns, unlike the SDK, which answers later; the request and
     * the builder's unit id go unused.
     */
    public void loadAd(AdRequest adRequest) {
        NativeAd nativeAd = offered;
        offered = null;
        if (nativeAd == null) {
            adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
            return;
        }
        nativeAdListener.onNativeAdLoaded(nativeAd);
        adListener.onAdLoaded();
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
