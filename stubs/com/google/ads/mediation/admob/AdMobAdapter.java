// Stand-in for the AdMob mediation adapter (not served by the registry): only the key under which
// an ad request carries AdMob's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
