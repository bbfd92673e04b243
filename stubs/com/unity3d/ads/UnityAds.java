// Stand-in for the Unity Ads SDK (not served by the registry): every load answers no fill, so no
// placement is ever ready and show() delivers nothing; it keeps the placement last asked for.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    private static String lastShowRequest;

    /**
     * Unlike the SDK, this fetches no ad.
     */
    public static void load(String placementId) {
    }

    public static void show(Activity activity, String placementId) {
        lastShowRequest = placementId;
    }

    public static String getLastShowRequest() {
        return lastShowRequest;
    }
}
