/*
 * Shared static settings: server endpoints, JSON tag names, preference keys used by Session, ad
 * placement values, and mutable global state. itemGuides and positionGuide hold the current list
 * and selection that DBhelper.addToFav reads, so both must be set before it is called.
 */
package com.ralbenix.utils;

import com.ralbenix.model.ItemGuide;

import java.util.ArrayList;

public class Constans {
    /**
     * Public and non-final, like most fields here, so any class can reassign it at runtime.
     */
    public static String ODEN_KEY = "YOUR_ODEN_KEY";

    //Server and API Link
    public static String SERVERURL = "https://guide-server.example/data/guideapi/";
    /**
     * Built once at class load from SERVERURL; reassigning SERVERURL later does not change this or
     * SERVER_GUIDE.
     */
    public static String SERVER_SPLASH = SERVERURL + "splash";
    public static String PATCHGAMBAR = "https://guide-server.example/images/guide/";
    public static String SERVER_GUIDE = SERVERURL + "guide";
    public static String PESAN = "pesan";
    public static String SUKSES = "sukses";

    //Tag API Splash
    public static String DATAGUIDE = "guide";
    public static String DATACAT = "id_cat";
    public static String DATAIKLAN = "ads";
    public static String DATAAPLIKASI = "aplikasi";

    public static String IDCAT = "id_cat";
    public static String ADSTYPE = "status_ads";
    public static Boolean istesMode = false;
    public static ArrayList<ItemGuide> itemGuides = new ArrayList<>();
    /**
     * -1 means no guide is selected; it is not a valid list index.
     */
    public static int positionGuide = -1;
    public static String URLPRIVACY = "file:///android_asset/privacy_policy.html";

    //ADS VARIABLE GENERAL
    public static String PUBLISHERID = "id_publisher";
    public static String GDPR_STATUS = "gdpr";
    /**
     * Static state shared across the app; it returns to 1 when the process restarts.
     */
    public static int counterInterpost = 1;
    public static String KEYWORDADMOB = "";

    public static String OPEN_ADS = "id_openads";

    // AD IDS
    public static String IDBANNER = "id_banner";
    public static String IDINTER = "id_inter";
    public static String IDREWARD = "id_reward";
    public static String IDNATIVE = "id_native";

    //unity Ads
    public static String PLACEMENTUNITY = "placement_unity";
    public static String PLACEBANNER = "Banner_Android";
    public static String PLACEVIDEO = "Rewarded_Android";
    public static final int UNITY_ADS_BANNER_WIDTH = 320;
    public static final int UNITY_ADS_BANNER_HEIGHT = 50;
}
