/*
 * Runs the whole app once under Robolectric against the replacement server. It then prints every
 * visible, non-empty text on the main screen, walking the view tree depth first.
 */
package com.ralbenix.caracekonlineektp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import guideserver.GuideServer;

/**
 * The README's start command: starts the app against the guide server replacement and prints the
 * texts that the main screen then shows. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        GuideServer server = AppHost.startServer();
        print(AppHost.start().get().getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // A hidden view skips its whole subtree, so text inside a gone layout, such as the empty
        // layout, is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
