/*
 * Helpers for a network check, building ad requests and hashing strings. isNetworkAvailable needs
 * the Activity given to the constructor, while getAdRequest and md5 are static.
 */
package com.ralbenix.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.ralbenix.ads.GDPR;
import com.ralbenix.helper.Session;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Tools {
    private Activity act;
    public Tools(Activity activity) {
        act=activity;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which this treats as
        // offline.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        }
        return false;
    }

    // get Ad request
    public static AdRequest getAdRequest(Activity mContext) {
        AdRequest adRequest;
        // Only the stored GDPR value "1" adds the network extras bundle for AdMobAdapter; a
        // missing key or any other value builds a request with the keyword alone.
        if (Session.getUserData(Constans.GDPR_STATUS, mContext) != null && Session.getUserData(Constans.GDPR_STATUS, mContext).equals("1")) {
            adRequest = new AdRequest.Builder()
                    .addKeyword(Constans.KEYWORDADMOB)
                    .addNetworkExtrasBundle(AdMobAdapter.class, GDPR.getBundleAd(mContext))
                    .build();
        } else {
            adRequest = new AdRequest.Builder()
                    .addKeyword(Constans.KEYWORDADMOB)
                    .build();
        }
        return adRequest;
    }

    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under another charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; callers then get an empty string rather than an
        // exception.
        return "";
    }
}
