/*
 * Robolectric tests of SplActivity: one expects it, once set up, to start MainActivity without
 * animation within a five-second wait and to finish; the other leaves early and checks that
 * nothing starts afterwards.
 */
package com.test.pulik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensTheGuidesAfterTwoSeconds() {
        SplActivity splash = Robolectric.buildActivity(SplActivity.class).setup().get();
        Intent next = Waits.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<SplActivity> splash = Robolectric.buildActivity(SplActivity.class).setup();
        splash.get().onBackPressed();
        // The back press and the full pause, stop and destroy sequence mirror a user leaving
        // before the delay ends.
        splash.pause().stop().destroy();
        // Waiting 2.5 s and then running the main looper's due tasks goes past the two-second
        // delay, so a start still pending would show up in the check below.
        Waits.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
