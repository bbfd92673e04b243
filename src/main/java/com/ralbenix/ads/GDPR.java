/*
 * Builds the extras Bundle that marks an AdMob request as non-personalised; the activity argument
 * is never read.
 */
package com.ralbenix.ads;

import android.app.Activity;
import android.os.Bundle;

/**
 * Network extras for ad requests of users who have not consented to personalised ads.
 */
public class GDPR {
    public static Bundle getBundleAd(Activity activity) {
        Bundle extras = new Bundle();
        // "npa" = "1" asks AdMob for non-personalised ads.
        extras.putString("npa", "1");
        return extras;
    }
}
