// Stand-in for the Google Mobile Ads SDK (not served by the registry): a full-screen ad. Every load
// answers no fill, unless a test's own call to offer() handed it an ad to deliver to the next load;
// show() only marks the ad as shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static InterstitialAd offered;
    private boolean shown;

    public static void offer(InterstitialAd interstitialAd) {
        offered = interstitialAd;
    }

    /**
     * The callback runs before load returns, unlike the SDK, which answers later; the unit id and
     * request go unused.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        InterstitialAd interstitialAd = offered;
        offered = null;
        if (interstitialAd == null) {
            callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill"));
        } else {
            callback.onAdLoaded(interstitialAd);
        }
    }

    public void show(Activity activity) {
        shown = true;
    }

    public boolean isShown() {
        return shown;
    }
}
