/*
 * Static helpers over the app's default SharedPreferences for a category id and a set of ad
 * settings. Values are written with apply, which updates the in-memory preferences at once and
 * saves to disk in the background. Readers fetch any value back through getUserData with one of
 * the Constans key names.
 */
package com.ralbenix.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralbenix.utils.Constans;

public class Session {
    public static String getUserData(String key, Context ctx) {
        // Returns null when the key was never saved or has been removed by clearData.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, null);
    }

    public static void saveDataCat(Context ctx, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        // Key is Constans.IDCAT, whose text equals Constans.DATACAT, so both names address the
        // same stored value.
        editor.putString(Constans.IDCAT, value);
        editor.apply();
    }

    public static void saveDataAds(
            Context ctx,
            String idpublisher,
            String statusOpenAds,
            String idBanner,
            String idInter,
            String idReward,
            String idNative,
            String gdpr,
            String adsType,
            String placementUnity
    ) {
        // All nine values go into one editor, so they are committed together by a single apply.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        editor.putString(Constans.PUBLISHERID, idpublisher);
        editor.putString(Constans.OPEN_ADS, statusOpenAds);
        editor.putString(Constans.IDBANNER, idBanner);
        editor.putString(Constans.IDINTER, idInter);
        editor.putString(Constans.IDREWARD, idReward);
        editor.putString(Constans.IDNATIVE, idNative);
        editor.putString(Constans.GDPR_STATUS, gdpr);
        editor.putString(Constans.ADSTYPE, adsType);
        editor.putString(Constans.PLACEMENTUNITY, placementUnity);
        editor.apply();
    }

    public static void clearData(Context ctx) {
        // A null context makes this a no-op.
        if (null != ctx) {
            SharedPreferences mSpref = PreferenceManager.getDefaultSharedPreferences(ctx);
            if (null != mSpref) {
                // Each key is removed through its own editor and apply; the category value from
                // saveDataCat is not among them.
                mSpref.edit().remove(Constans.PUBLISHERID).apply();
                mSpref.edit().remove(Constans.OPEN_ADS).apply();
                mSpref.edit().remove(Constans.IDBANNER).apply();
                mSpref.edit().remove(Constans.IDINTER).apply();
                mSpref.edit().remove(Constans.IDREWARD).apply();
                mSpref.edit().remove(Constans.IDNATIVE).apply();
                mSpref.edit().remove(Constans.GDPR_STATUS).apply();
                mSpref.edit().remove(Constans.ADSTYPE).apply();
                mSpref.edit().remove(Constans.PLACEMENTUNITY).apply();
            }
        }
    }
}
