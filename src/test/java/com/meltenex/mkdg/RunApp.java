/*
 * Runs one Robolectric test through JUnitCore from a plain main method. It prints each failure's
 * trace and exits with 0 on success or 1 on failure. The test starts the local school server
 * through Env and launches LoadingActivity with a launcher intent. It then follows the activity
 * LoadingActivity starts, builds that one too, and prints its class name and title.
 */
package com.meltenex.mkdg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meltenex.mkdg.ui.LoadingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the stand-in school server on 127.0.0.1 and launches the app in its host,
 * Robolectric, from LoadingActivity; prints the screen it reaches and that screen's title.
 */
public final class RunApp {
    public static void main(String[] args) {
        // Boot runs as a JUnit class so that the Robolectric runner supplies the Android
        // environment.
        Result r = JUnitCore.runClasses(Boot.class);
        for (Failure f : r.getFailures()) {
            System.out.println("FAILED: " + f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "start: OK" : "start: FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Boot {
        @Test
        public void boot() throws Exception {
            // try-with-resources closes Env even when a step throws, which clears the host
            // property and stops the server.
            try (Env env = new Env()) {
                System.out.println("school server: " + env.server.baseUrl());
                Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                Activity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
                // Advances the main looper's clock by 300 ms so that work LoadingActivity
                // scheduled within that time runs and the next activity gets requested.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                Intent next = shadowOf(loading).getNextStartedActivity();
                System.out.println("LoadingActivity opened: " + next.getComponent().getClassName());
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // Robolectric records the start request but does not launch the activity, so the
                // class is loaded by name and built with the same intent.
                Activity screen = Robolectric.buildActivity(cls, next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                // Falls back to the activity title when the layout has no common_title view.
                TextView title = screen.findViewById(R.id.common_title);
                System.out.println("screen: " + screen.getClass().getSimpleName()
                        + " title=\"" + (title != null ? title.getText() : screen.getTitle()) + "\"");
            }
        }
    }
}
