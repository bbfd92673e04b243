/*
 * Test-side setup shared by GuideAppTest and Start. startServer must run first, because it points
 * the Constans URLs that the app's requests read at the replacement server. start then drives the
 * real launch path under Robolectric. It resolves the launcher from the manifest, lets the splash
 * request finish, and builds MainActivity from the intent the splash started. waitFor is the
 * polling loop both steps use; it advances the main looper so Volley responses get delivered.
 */
package com.ralbenix.caracekonlineektp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenix.utils.Constans;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import guideserver.GuideServer;

/**
 * The host's part, for the tests and the start command: runs the guide server replacement, points
 * Constans at it, and starts the app as a device would.
 */
public class AppHost {

    public static GuideServer startServer() throws Exception {
        GuideServer server = new GuideServer(Constans.ODEN_KEY);
        Constans.SERVERURL = server.getUrl() + "/data/guideapi/";
        // Built from SERVERURL, so the server must answer at /data/guideapi/splash and
        // /data/guideapi/guide.
        Constans.SERVER_SPLASH = Constans.SERVERURL + "splash";
        Constans.SERVER_GUIDE = Constans.SERVERURL + "guide";
        Constans.PATCHGAMBAR = server.getUrl() + "/images/guide/";
        return server;
    }

    /**
     * Launches the manifest's launcher activity, follows it to the main activity and waits until the
     * guide list shows.
     */
    public static ActivityController<MainActivity> start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The splash only starts MainActivity after its request answers, so the next started
        // intent is polled until it appears.
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        RecyclerView list = main.get().findViewById(R.id.rec_guide);
        waitFor(() -> list.getChildCount() > 0);
        return main;
    }

    /** Runs the main looper until value gives neither null nor false, and returns what it gave. */
    public static <T> T waitFor(Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        for (T found = value.call(); ; found = value.call()) {
            // A Boolean result counts only when true; any other non-null value counts at once and
            // is returned.
            if (found != null && !Boolean.FALSE.equals(found)) {
                return found;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor advances Robolectric's clock and runs due main-thread tasks; the short sleep
            // gives Volley's background threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
