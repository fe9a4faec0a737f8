/*
 * Starts MainActivity as the launcher would and follows the start-up timeline on the paused main
 * looper. The floating ad must be absent at 5.9 s and present at 6.1 s. The channel login answers
 * from another thread, so the test then waits for it in real time.
 */
package com.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The launcher activity starts, the channel logs in, the floating ad shows after 6 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLogsInAndShowsTheFloatingAdAfterSixSeconds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        // 5,900 ms is just short of six seconds, so the floating ad must still be absent; 200 ms
        // more bring the total to 6,100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(Logs.floating(content));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(Logs.floating(content));

        // Login starts one second after consent, off the main thread, and answers on it.
        Logs.await("onLogin:1");
        // Exactly one line of each, since the channel starts once for this single activity.
        assertEquals(1, Logs.count("Channel", "onInitialize:1"));
        assertEquals(1, Logs.count("Channel", "onLogin:1"));
    }
}
