/*
 * Checks the launcher's splash timing: the splash starts nothing at 1400 ms and finishes at 1500
 * ms, then opens MainActivity.
 */
package com.selnenia.wifitong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selnenia.wifitong.view.activity.MainActivity;
import com.selnenia.wifitong.view.activity.SplashActivity;

import org.junit.Test;

/** The launcher's splash shows 1.5 s, then MainActivity opens and the splash closes. */
public class StartTest extends AppTestBase {
    @Test
    public void splashOpensMainAfterOneAndAHalfSeconds() throws Exception {
        giveConsent();
        SplashActivity splash = launch(SplashActivity.class);
        idleFor(1400);
        // peek leaves the queue untouched, so follow(splash) below still finds the intent.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        idleFor(100);
        assertTrue(splash.isFinishing());
        Activity main = follow(splash);
        assertEquals(MainActivity.class, main.getClass());
    }
}
