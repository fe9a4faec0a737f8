/*
 * Drives MainActivity under Robolectric through onJniCall messages and its public ad calls, then
 * checks the results from outside: toasts, dialogs, started intents, counted log lines and the
 * floating ad in the content view. Time moves only when the paused main looper is idled, so every
 * delay is stepped explicitly. send idles for zero milliseconds, which runs whatever the message
 * posted for right away.
 */
package com.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.ACCA;
import com.tencent.ADCA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The game's messages, the reward video, the interstitial limit, back and touch. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Log text of a closed interstitial; tests append "10" or "50" and match with contains, so the
     * double space and the full-width colon must stay exactly as logged.
     */
    private static final String INTERSTITIAL_CLOSED = "InterstitialAd Close  AdUnitId：000000000000000000000000000000";

    private MainActivity activity;
    private ViewGroup content;

    @Before
    public void setUp() throws Exception {
        // No rating prompt from a login in the background while these tests rate by hand.
        ACCA.getSettings().put("RatingDelayTime", 0);
        // setup creates, starts and resumes the activity, so it becomes ACCA's main context and
        // the resumed activity.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        // ADCA's clients live in a process-wide object bound to this test's activity; clearing
        // them makes the next test build clients for its own activity.
        ADCA.OnQuit();
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within that many milliseconds and advances the clock by
        // the same amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void send(String msg) {
        activity.onJniCall(msg);
        idle(0);
    }

    @Test
    public void privacyPolicyShowsThePopup() {
        send("PrivacyPolicy");
        // The dialog text must equal the string resource that the message names.
        assertEquals(activity.getString(R.string.PrivacyPolicy),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rateUsOpensTheStorePageOnceThenSaysAlreadyRated() {
        Logs.installStore(activity);
        send("RateUs");
        // The first rating starts the store page, aimed at the store's package.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.android.boot&th_name=need_comment", intent.getDataString());
        assertEquals("com.xiaomi.market", intent.getPackage());

        // The second RateUs starts nothing and only shows a toast, so the rated state from the
        // first call has to persist.
        send("RateUs");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("已经评价过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainSendsEventShowsFloatingAdAndInterstitialAfter800ms() {
        send("main");
        // main logs event 3 with value 1 and shows the floating ad at once, while the interstitial
        // waits 800 ms: there is no close at 700 ms and one close by 900 ms.
        assertEquals(1, Logs.count("ADS", "SendEvent:3 1"));
        assertNotNull(Logs.floating(content));
        idle(700);
        assertEquals(0, Logs.count("LogUtil", INTERSTITIAL_CLOSED + "10"));
        idle(200);
        assertEquals(1, Logs.count("LogUtil", INTERSTITIAL_CLOSED + "10"));
    }

    @Test
    public void playSendsEventAndHidesFloatingAd() {
        send("main");
        send("play");
        // play logs event 4 and hides the floating ad that main showed, so floating finds no
        // visible one.
        assertEquals(1, Logs.count("ADS", "SendEvent:4 1"));
        assertNull(Logs.floating(content));
    }

    @Test
    public void interstitialADShowsTheFullScreenVideo() {
        send("InterstitialAD");
        // This message shows the "50" ad, not the "10" interstitial.
        assertEquals(1, Logs.count("LogUtil", INTERSTITIAL_CLOSED + "50"));
    }

    @Test
    public void tipsShowsAToast() {
        send("Tips");
        assertEquals("概率为:20%", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreGameRetryCommaAndEmptyMessagesShowNothing() {
        // Unknown words, a comma list and an empty string all have no effect; a second of idling
        // gives any delayed reaction time to appear before the checks.
        for (String msg : new String[] {"MoreGame", "Retry", "main,play", ""}) send(msg);
        idle(1000);
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, Logs.count("ADS", "SendEvent"));
    }

    @Test
    public void rewardedAdGrantsTheRewardWhenWatched() {
        activity.showRewardedAd();
        // idle(0) runs the work the call posted before the toast is read.
        idle(0);
        assertEquals("已发放奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedAdWithoutAnAdSaysSo() throws Exception {
        // An empty ad unit id for "40" leaves ADCA without a client, so it answers
        // onAdFailedToLoad at once. Because null entries are not cached, the change counts even
        // after earlier lookups.
        ACCA.getSettings().getJSONObject("AdUnitIds").put("40", "");
        activity.showRewardedAd();
        idle(0);
        assertEquals("当前无广告,请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showInterstitialAtMostOncePer25Seconds() {
        // Trace: the show at 0 s closes within a second, and the call at 24 s is refused, leaving
        // one close. The call at 26 s comes more than 25 s after the first one, so it gives the
        // second close.
        activity.ShowInterstitial();
        activity.ShowInterstitial();
        idle(1000);
        assertEquals(1, Logs.count("LogUtil", INTERSTITIAL_CLOSED + "10"));
        idle(23000);
        activity.ShowInterstitial();
        idle(1000);
        assertEquals(1, Logs.count("LogUtil", INTERSTITIAL_CLOSED + "10"));
        idle(1000);
        activity.ShowInterstitial();
        idle(1000);
        assertEquals(2, Logs.count("LogUtil", INTERSTITIAL_CLOSED + "10"));
    }

    @Test
    public void backKeyConfirmsExitDestroysAdsAndFinishes() {
        send("main");
        // A full back press, down then up, sent straight to the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(0);
        assertTrue(activity.isFinishing());
        assertNull(Logs.floating(content));
    }

    @Test
    public void touchDownAndKeyUpDispatchTouch() {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, 1, 0));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // Only the touch DOWN and the key UP are forwarded, giving two CommonMethod:DispatchTouch
        // lines; the MOVE and the key DOWN add none.
        assertEquals(2, Logs.count("Channel", "CommonMethod:DispatchTouch"));
    }
}
