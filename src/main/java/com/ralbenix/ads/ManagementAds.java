/*
 * Picks an ad network from the ads type saved in Session and runs its interstitial. interloadAd
 * loads one ad, and the display method of the same network then shows it, so loading must come
 * first. For AdMob, the loaded ad is held in mInterstitialAd. A failed load, or an ad already
 * shown, leaves that field null, so nothing shows. Any type other than "1" or "2" loads nothing.
 */
package com.ralbenix.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ralbenix.helper.Session;
import com.ralbenix.utils.Constans;
import com.ralbenix.utils.Tools;
import com.unity3d.ads.UnityAds;

/**
 * Loads and shows the interstitial of the ads type stored under Constans.ADSTYPE: "1" AdMob,
 * "2" Unity.
 */
public class ManagementAds {
    private final Activity activity;
    private InterstitialAd mInterstitialAd;

    public ManagementAds(Activity activity) {
        this.activity = activity;
    }

    public void interloadAd() {
        String adsType = Session.getUserData(Constans.ADSTYPE, activity);
        if ("1".equals(adsType)) {
            InterstitialAd.load(activity, Session.getUserData(Constans.IDINTER, activity), Tools.getAdRequest(activity),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        } else if ("2".equals(adsType)) {
            UnityAds.load(Session.getUserData(Constans.PLACEMENTUNITY, activity));
        }
    }

    /**
     * Shows the loaded AdMob interstitial, once; without one nothing shows.
     */
    public void displayinteradmob() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
            // Cleared after showing, so a second call shows nothing until interloadAd loads again.
            mInterstitialAd = null;
        }
    }

    /**
     * No loaded state is checked here; the stored placement goes straight to UnityAds.
     */
    public void displayinterunity() {
        UnityAds.show(activity, Session.getUserData(Constans.PLACEMENTUNITY, activity));
    }
}
