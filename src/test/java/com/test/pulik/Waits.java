/*
 * Polls in real time for an activity the app starts from its own threads, running queued
 * main-looper work before each check.
 */
package com.test.pulik;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** Waits, in real time, for what the app does on its own threads. */
final class Waits {

    static Intent nextStarted(long millis) {
        // Counts only the 50 ms sleeps, so 1000 ms allows up to 20 checks.
        for (long waited = 0; waited < millis; waited += 50) {
            // Work posted from other threads runs only when the main looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            sleep(50);
        }
        throw new AssertionError("no activity started in " + millis + " ms");
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupted wait fails the test.
            throw new AssertionError(e);
        }
    }
}
