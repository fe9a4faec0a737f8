/*
 * Builds MainActivity with a 2-second RatingDelayTime, waits for the automatic login, then polls
 * every 100 ms for a started activity. The prompt must come no sooner than the delay, open the
 * app's store page, set JumpToComment, and not repeat.
 */
package com.tencent.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.boot.Logs;
import com.android.boot.MainActivity;
import com.tencent.ACCA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rating prompt opens the store page RatingDelayTime seconds after login. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {

    @Test
    public void ratingPromptOpensTheStorePageAfterRatingDelayTime() throws Exception {
        ACCA.getSettings().put("RatingDelayTime", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logs.installStore(activity);
        Logs.await("onLogin:1");

        long loggedIn = System.currentTimeMillis();
        Intent intent = null;
        // The loop runs at most 50 rounds of 100 ms, about 5 s in all. Idling runs whatever was
        // posted, and the loop stops as soon as an intent appears.
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The bound is 1500 rather than 2000, which leaves 500 ms of slack because loggedIn is
        // read only after the login line has been seen.
        assertTrue(System.currentTimeMillis() - loggedIn >= 1500);
        assertEquals("market://details?id=com.android.boot&th_name=need_comment", intent.getDataString());
        assertTrue(ACCA.GetBool("JumpToComment", false));

        // One prompt a login: no second store page, no "already rated" toast.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }
}
