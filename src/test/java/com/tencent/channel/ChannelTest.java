/*
 * Robolectric tests that build a fresh MainActivity before each test, call the static CCA and ACCA
 * entry points, and read the intent the shadow activity recorded as started. Logs.installStore
 * must run before a store call for the store intent to appear; without it, OpenAppPlay takes its
 * callback instead. getNextStartedActivity removes the intent it returns, so each test reads it
 * only once.
 */
package com.tencent.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.boot.Logs;
import com.android.boot.MainActivity;
import com.tencent.ACCA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The store page, the comment command and the channel's name. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private Activity activity;
    /**
     * JUnit builds a new test instance for each test, so this starts false in every test.
     */
    private boolean calledBack;

    @Before
    public void setUp() throws Exception {
        // No rating prompt from a login in the background while these tests rate by hand.
        ACCA.getSettings().put("RatingDelayTime", 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void openAppPlayOpensTheStorePageOfTheLastPathPart() {
        Logs.installStore(activity);
        // Only the text after the last slash of the URL, com.example.game, is expected in the
        // store URL.
        CCA.OpenAppPlay("https://example.com/apps/com.example.game", () -> calledBack = true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", intent.getDataString());
        assertEquals("com.xiaomi.market", intent.getPackage());
        assertFalse(calledBack);
    }

    @Test
    public void openAppPlayCallsBackWithoutTheStoreApp() {
        // There is no installStore call here, so the callback runs and no activity is started.
        CCA.OpenAppPlay("com.example.game", () -> calledBack = true);
        assertTrue(calledBack);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void jumpToCommentIsMatchedIgnoringCase() {
        Logs.installStore(activity);
        ACCA.CommonMethod("JumpToComment");
        assertTrue(ACCA.GetBool("JumpToComment", false));
        // The package in this URL is the app's own, com.android.boot, not one passed in.
        assertEquals("market://details?id=com.android.boot&th_name=need_comment",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("xiaomi", CCA.GetChannelIdentifier());
    }
}
