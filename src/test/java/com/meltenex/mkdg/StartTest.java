/*
 * Checks which screen LoadingActivity starts after its splash: login when no one is signed in,
 * home after Env logs in, and nothing when back is pressed during the splash. Each case builds the
 * activity with Robolectric and moves the main looper's clock on 300 ms, so that work posted with
 * a delay runs. It then reads the next started intent from the shadow.
 */
package com.meltenex.mkdg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.LoadingActivity;
import com.meltenex.mkdg.ui.user.LoginActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launch screen opens login on a fresh install and the home screen once logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final FreshStatics fresh = new FreshStatics();

    /**
     * Returns the class name of the screen the splash started. If nothing was started within the
     * 300 ms, next is null and the getComponent call throws rather than failing an assertion.
     */
    private static String launch() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(loading).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallOpensLogin() {
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void loggedInOpensHome() throws Exception {
        try (Env env = new Env()) {
            // The splash is built only after login, so it sees the session when it decides.
            env.login("13800000001");
            assertEquals(HomeActivity.class.getName(), launch());
        }
    }

    @Test
    public void backDuringSplashOpensNothing() {
        // setup runs the activity through create, start and resume, so any delayed start is
        // already queued before back is pressed.
        ActivityController<LoadingActivity> c = Robolectric.buildActivity(LoadingActivity.class).setup();
        c.get().onBackPressed();
        // The screen is torn down before the clock moves on, so the check is that no start fires
        // once it is gone, even after the full 300 ms.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
