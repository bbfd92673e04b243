/*
 * Robolectric tests that drive the real activities end to end against the replacement guide
 * server, started before each test. Each test launches the app through AppHost.start, then works
 * through the screens as a user would. Favourites, Session data and the shared Constans fields set
 * by one step carry into the later steps of the same test. The helpers at the end reach rows by
 * adapter position, select tabs, fire the swipe listener directly, and click a row to build the
 * DetailActivity it started.
 */
package com.ralbenix.caracekonlineektp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.tabs.TabLayout;
import com.ralbenix.fragment.FavoriteFragment;
import com.ralbenix.fragment.HomeFragment;
import com.ralbenix.helper.DBhelper;
import com.ralbenix.helper.Session;
import com.ralbenix.model.ItemGuide;
import com.ralbenix.utils.AppBarLayoutBehavior;
import com.ralbenix.utils.Constans;
import com.ralbenix.utils.Tools;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import guideserver.GuideServer;

/** Each feature of the app from its own start, against the guide server replacement. */
@RunWith(RobolectricTestRunner.class)
public class GuideAppTest {
    /**
     * Saved once so stopServer can restore a key that a test changed; the URL fields are rewritten
     * by AppHost.startServer before every test.
     */
    private final String appKey = Constans.ODEN_KEY;
    private GuideServer server;

    @Before
    public void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        Constans.ODEN_KEY = appKey;
    }

    @Test
    public void startSavesTheSplashDataAndListsTheSavedCategorysGuides() throws Exception {
        MainActivity main = AppHost.start().get();
        // Values from the replacement server's splash answer, as SplashActivity saved them.
        assertEquals("1", Session.getUserData(Constans.IDCAT, main));
        assertEquals("inter-unit", Session.getUserData(Constans.IDINTER, main));
        assertEquals("Interstitial_Android", Session.getUserData(Constans.PLACEMENTUNITY, main));

        RecyclerView list = main.findViewById(R.id.rec_guide);
        // Row 0 uses the heading layout, with titleheading, and later rows use the guide layout,
        // with title_guide and desguide.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("What an e-KTP is", text(row(main, 0), R.id.titleheading));
        assertEquals("Finding your NIK", text(row(main, 1), R.id.title_guide));
        assertEquals("Where the sixteen-digit number is printed.", text(row(main, 1), R.id.desguide));
    }

    @Test
    public void mainScreenSwitchesBetweenGuidesAndFavourites() throws Exception {
        MainActivity main = AppHost.start().get();
        CoordinatorLayout.LayoutParams appBar = (CoordinatorLayout.LayoutParams) main.findViewById(R.id.appbar).getLayoutParams();
        assertTrue(appBar.getBehavior() instanceof AppBarLayoutBehavior);

        selectTab(main, 1);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FavoriteFragment);
        selectTab(main, 0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void pullToRefreshReloadsTheGuidesAndARefusedOrBadAnswerShowsTheEmptyLayout() throws Exception {
        MainActivity main = AppHost.start().get();
        RecyclerView list = main.findViewById(R.id.rec_guide);
        View empty = main.findViewById(R.id.lyt_empety);

        // A wrong key makes the server refuse, and the fragment must then show the empty layout.
        Constans.ODEN_KEY = "refused";
        refresh(main);
        AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        Constans.ODEN_KEY = appKey;
        // Kept so the wait can detect that a successful refresh set a new adapter.
        RecyclerView.Adapter<?> before = list.getAdapter();
        refresh(main);
        AppHost.waitFor(() -> list.getAdapter() != before);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        // Points the guide request at an image, which is not a JSON answer, to cover a bad
        // response.
        Constans.SERVER_GUIDE = Constans.PATCHGAMBAR + "cover.png";
        refresh(main);
        AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        // Without an active network the refresh must stop the spinner at once, which is why no
        // waitFor follows.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        refresh(main);
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swiperefrehlayout)).isRefreshing());
    }

    @Test
    public void clickOnTheThirdGuideOpensItsDetail() throws Exception {
        MainActivity main = AppHost.start().get();
        DetailActivity detail = openGuide(main, 2);
        // Clicking a row records its position in the shared Constans.positionGuide, which
        // DetailActivity reads.
        assertEquals(2, Constans.positionGuide);
        assertEquals("Checking the status online", text(detail.getWindow().getDecorView(), R.id.title_detail));
        assertEquals("Open the registry's page, enter your NIK and read the status it shows.",
                text(detail.getWindow().getDecorView(), R.id.content_detail).trim());
    }

    @Test
    public void favouriteOnAndOffShowsInTheFavouritesList() throws Exception {
        ActivityController<MainActivity> controller = AppHost.start();
        MainActivity main = controller.get();
        DetailActivity detail = openGuide(main, 2);
        View favorite = detail.findViewById(R.id.btn_favorite);
        assertEquals(detail.getString(R.string.favorite_off), text(favorite, R.id.btn_favorite));
        // Guide 2 starts as not favourite; the click stores id 13, and the button is redrawn from
        // the database.
        favorite.performClick();
        assertEquals(detail.getString(R.string.favorite_on), text(favorite, R.id.btn_favorite));
        assertTrue(new DBhelper(detail).cekfavorite("13"));
        // Also adds guide 1, so the favourites list holds two entries, with 13, added first, in
        // row 0.
        openGuide(main, 1).findViewById(R.id.btn_favorite).performClick();

        selectTab(main, 1);
        assertEquals("Checking the status online", text(row(main, 0), R.id.title_guide));
        detail = openGuide(main, 0);
        favorite = detail.findViewById(R.id.btn_favorite);
        assertEquals(detail.getString(R.string.favorite_on), text(favorite, R.id.btn_favorite));
        favorite.performClick();
        assertEquals(detail.getString(R.string.favorite_off), text(favorite, R.id.btn_favorite));

        // Pausing and resuming make the favourites list reload from the database; guide 13,
        // removed in the detail, is gone, leaving guide 1 in row 0.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Finding your NIK", text(row(main, 0), R.id.title_guide));
        // Deleting the last favourite straight from the database leaves nothing to list, so the
        // next resume must show the empty layout instead of the list.
        new DBhelper(main).delete("12");
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_empety).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rec_guide).getVisibility());
    }

    @Test
    public void favouritesRefreshWithoutNetworkKeepsTheListAndOffersTryAgain() throws Exception {
        MainActivity main = AppHost.start().get();
        // Replaces the shared list so addToFav stores a known guide, id 12, without the detail
        // screen.
        Constans.itemGuides.clear();
        Constans.itemGuides.add(new ItemGuide("12", "1", "Finding your NIK", "", "", "<p>NIK</p>"));
        Constans.positionGuide = 0;
        new DBhelper(main).addToFav(Constans.itemGuides);
        selectTab(main, 1);
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network is cleared, and saved in online for later, so the refresh takes the offline
        // branch and shows a dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        refresh(main);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Finding your NIK", text(row(main, 0), R.id.title_guide));
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.swiperefrehlayout)).isRefreshing());

        // A second favourite is added after the list was shown; only the reload that follows the
        // dialog's positive button can make it appear in row 1.
        Constans.itemGuides.set(0, new ItemGuide("13", "1", "Checking the status online", "", "", "<p>Status</p>"));
        new DBhelper(main).addToFav(Constans.itemGuides);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Checking the status online", text(row(main, 1), R.id.title_guide));
        assertEquals(View.GONE, main.findViewById(R.id.lyt_empety).getVisibility());
    }

    @Test
    public void guideClickShowsTheInterstitialOfTheStoredAdsType() throws Exception {
        InterstitialAd interstitial = new InterstitialAd();
        // Offered before start so the app's own load receives it; the guide click must then show
        // it.
        InterstitialAd.offer(interstitial);
        MainActivity main = AppHost.start().get();
        openGuide(main, 1);
        assertTrue(interstitial.isShown());

        // With the stored ads type switched to "2", the next click goes through UnityAds with the
        // saved placement.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(Constans.ADSTYPE, "2").apply();
        openGuide(main, 1);
        assertEquals("Interstitial_Android", UnityAds.getLastShowRequest());
    }

    @Test
    public void nativeAdShowsInRowOneAndRequestsCarryTheGdprExtras() throws Exception {
        // Only one native ad is offered, so row 1 shows it and row 2 keeps its ad view hidden.
        AdLoader.offer(new NativeAd("Ad headline", "Ad body", "Install"));
        MainActivity main = AppHost.start().get();
        View ad = row(main, 1).findViewById(R.id.native_medium);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Ad headline", ((TextView) ((ViewGroup) ad).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, row(main, 2).findViewById(R.id.native_medium).getVisibility());

        // With the splash answer's GDPR status, the request carries npa "1". Once the status is
        // "0", the request carries no AdMob extras at all, so the lookup gives null.
        assertEquals("1", Tools.getAdRequest(main).getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString(Constans.GDPR_STATUS, "0").apply();
        assertNull(Tools.getAdRequest(main).getNetworkExtrasBundle(AdMobAdapter.class));
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rec_guide);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so tests
        // only reach rows near the top.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void selectTab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(position).select();
        // Idling runs the fragment transaction that the tab listener committed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void refresh(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swiperefrehlayout);
        // setRefreshing does not call the listener, so the private mListener field is read and
        // called directly, as a user's swipe would.
        swipe.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    private static DetailActivity openGuide(Activity activity, int position) {
        // A guide row is clicked on lyt_guide; the heading row is lyt_guide_heading itself.
        View guide = row(activity, position).findViewById(R.id.lyt_guide);
        (guide != null ? guide : row(activity, position)).performClick();
        // Robolectric records the started intent instead of launching it, so the detail activity
        // is built here from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }
}
