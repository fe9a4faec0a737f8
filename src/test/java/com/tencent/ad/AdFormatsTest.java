/*
 * Checks each ad format the factory builds, both as direct clients reporting to a recording
 * listener and through ADCA with a recording callback. Every listener call appends its method name
 * to heard, so tests compare the exact order of events. Each test first builds MainActivity,
 * because the clients draw into it and ADCA needs the main context; tearDown clears ADCA's
 * clients. Time passes only through idle.
 */
package com.tencent.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.boot.MainActivity;
import com.android.boot.R;
import com.tencent.ACCA;
import com.tencent.ADCA;
import com.tencent.ad.interfaces.MChannelAdsClient;
import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.ad.xiaomi.channelAds.RewardBasedVideo;
import com.umeng.Infrastructure.Utils.Channel.ChannelHelper;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Each ad format built by ChannelAdsCreatUtils, alone and through ADCA. */
@RunWith(RobolectricTestRunner.class)
public class AdFormatsTest {
    /**
     * Any non-empty ad unit id loads here; only an empty one fails.
     */
    private static final String UNIT = "00000000000000000000000000000099";

    private final List<String> heard = new ArrayList<>();
    /**
     * A reflection proxy serves as the listener: every method, whatever its name, appends that
     * name and returns null, which suits the void methods.
     */
    private final MChannelAdsListener listener = (MChannelAdsListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {MChannelAdsListener.class},
            (proxy, method, args) -> heard.add(method.getName()) ? null : null);
    private Activity activity;

    @Before
    public void setUp() {
        // setup makes this activity ACCA's main context, which ADCA's client creation requires.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ADCA.OnQuit();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MChannelAdsClient create(String typeId, String adUnitId) {
        // Calls the factory directly, skipping ADCA's cache, so each call makes a new client that
        // reports to the recording listener.
        return ChannelAdsCreatUtils.CreateChannelAds(activity, listener, typeId, adUnitId);
    }

    private MChannelAdsClient loaded(String typeId) {
        MChannelAdsClient client = create(typeId, UNIT);
        client.LoadChannelAds();
        idle(0);
        // Assumes heard was empty before, so after the load only onAdLoaded may have arrived.
        assertEquals(Collections.singletonList("onAdLoaded"), heard);
        return client;
    }

    @Test
    public void sixtyAndUnknownIdsGiveNoClient() {
        // The factory gives no client for "60" or for an id it does not know, such as "11".
        assertNull(create("60", UNIT));
        assertNull(create("11", UNIT));
    }

    @Test
    public void emptyAdUnitIdFailsToLoadInEveryFormat() {
        for (String typeId : new String[] {"10", "30", "40", "70"}) {
            heard.clear();
            // idle(0) lets each failure arrive, and the type id serves as the assert message so a
            // failure names the broken format.
            create(typeId, "").LoadChannelAds();
            idle(0);
            assertEquals(typeId, Collections.singletonList("onAdFailedToLoad"), heard);
        }
    }

    @Test
    public void bannerShowsAtTheGivenEdgeAndHeightThenHidesAfterItsSeconds() {
        MChannelAdsClient banner = loaded("30");
        // The words, in order, are the "Banner" style, true for the top edge (false gives the
        // bottom, as the native test shows), a height of 200 px and 5 seconds.
        banner.ShowChannelAds(new Object[] {"Banner", true, 200, 5});
        ViewGroup container = banner.GetAdView();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(200, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Exactly 5 s of looper time is enough for the timed hide to run.
        idle(5000);
        assertEquals(View.GONE, container.getVisibility());

        banner.HideChannelAds();
        // Across the show, the timed hide and HideChannelAds, only one onAdClosed is reported.
        assertEquals(Arrays.asList("onAdLoaded", "onAdOpening", "onAdClosed"), heard);
    }

    @Test
    public void timedAdIsRefusedWhenUnknownAdIsOff() throws Exception {
        // The change lasts only for this test, because each test's application reads the settings
        // again.
        ACCA.getSettings().put("UnknownAd", false);
        MChannelAdsClient banner = loaded("30");
        banner.ShowChannelAds(new Object[] {"Banner", false, 150, 3});
        // A refused show adds nothing to the view and reports onAdClosed straight away.
        assertEquals(Arrays.asList("onAdLoaded", "onAdClosed"), heard);
        assertEquals(0, banner.GetAdView().getChildCount());
    }

    @Test
    public void interstitialShowsOnlyWhenLoaded() {
        MChannelAdsClient interstitial = create("10", UNIT);
        // Before any load, the show is answered with onAdClosed alone.
        interstitial.ShowChannelAds(new Object[] {"Banner", false, 0, 3});
        assertEquals(Collections.singletonList("onAdClosed"), heard);
        heard.clear();
        interstitial.LoadChannelAds();
        idle(0);
        interstitial.ShowChannelAds(new Object[] {"Banner", false, 0, 3});
        assertEquals(Arrays.asList("onAdLoaded", "onAdStarted", "onAdOpening", "onAdClosed"), heard);
        // Showing an interstitial uses it up, so IsLoaded stays false until the next load.
        assertFalse(interstitial.IsLoaded());
    }

    @Test
    public void rewardVideoRewardsOncePerLoadAndExpiresAfterAnHour() {
        RewardBasedVideo video = (RewardBasedVideo) loaded("41");
        // A load time 3,600,000 ms (one hour) in the past is too old, so IsLoaded turns false.
        video.setLoadTime(System.currentTimeMillis() - 3600000);
        assertFalse(video.IsLoaded());

        video.LoadChannelAds();
        idle(0);
        assertTrue(video.IsLoaded());
        video.ShowChannelAds();
        // An extra onAdReward after the show still leaves one onAdRewarded, and the next load and
        // show add exactly one more: the reward is passed on once per load.
        video.getSListener().onAdReward(new MMRewardVideoAd(), new MMAdReward());
        assertEquals(1, Collections.frequency(heard, "onAdRewarded"));
        assertTrue(heard.contains("onAdClosed"));

        video.LoadChannelAds();
        idle(0);
        video.ShowChannelAds();
        assertEquals(2, Collections.frequency(heard, "onAdRewarded"));
    }

    @Test
    public void splashIsDisabledInPortrait() {
        // heard::add serves as the ICommonString; in the default portrait setup the failure
        // arrives before Show returns, with no idling needed.
        ADCA.Show("20", heard::add);
        assertEquals(Collections.singletonList("onAdFailedToLoad"), heard);
    }

    @Test
    @Config(qualifiers = "land")
    public void splashShowsInLandscapeAndClosesAfterFiveSeconds() {
        ADCA.Show("20", heard::add);
        // After 300 ms, start, load and open arrive in that order and the ad sits in
        // splash_container.
        idle(300);
        assertEquals(Arrays.asList("onAdStarted", "onAdLoaded", "onAdOpening"), heard);
        ViewGroup splash = activity.findViewById(R.id.splash_container);
        assertEquals(1, splash.getChildCount());
        // 4,800 ms more make 5,100 ms in total, past five seconds, so the ad closes and the
        // container is emptied.
        idle(4800);
        assertEquals("onAdClosed", heard.get(3));
        assertEquals(0, splash.getChildCount());
    }

    @Test
    public void nativeBannerStyleShowsAtTheBottomForItsSeconds() {
        MChannelAdsClient nativeAd = loaded("70");
        // false places this native banner at the bottom, 150 px high, and its inner view is hidden
        // after 3 s.
        nativeAd.ShowChannelAds(new Object[] {"Banner", false, 150, 3});
        ViewGroup wrapper = nativeAd.GetAdView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) wrapper.getLayoutParams();
        assertEquals(150, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        View adView = wrapper.getChildAt(0);
        assertEquals(View.VISIBLE, adView.getVisibility());
        idle(3000);
        assertEquals(View.GONE, adView.getVisibility());

        nativeAd.HideChannelAds();
        // HideChannelAds detaches the wrapper from its parent rather than only hiding it.
        assertNull(wrapper.getParent());
    }

    @Test
    public void nativeSquareStyleIsCentredAtScreenWidth() {
        MChannelAdsClient nativeAd = loaded("80");
        // Shown with no words, the "80" style is a centred square one screen width on each side.
        nativeAd.ShowChannelAds();
        ViewGroup view = nativeAd.GetAdView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, params.width);
        assertEquals(width, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void onlyTheLastTimedHideRunsAndRemoveAdCancelsIt() {
        View first = new View(activity);
        View second = new View(activity);
        // Trace: the first hide, due at 1 s, finds the second hide's token pending and does
        // nothing; the second, due at 2 s, hides its view. An Object[] passed from Java arrives as
        // the varargs themselves.
        ChannelHelper.Common("UnknownAd", first, 1);
        ChannelHelper.Common(new Object[] {"UnknownAd", second, 2});
        idle(2000);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());

        ChannelHelper.Common("UnknownAd", first, 1);
        // RemoveAd clears the pending token, so the hide due at 1 s does nothing.
        ChannelHelper.Common("RemoveAd", UNIT);
        idle(2000);
        assertEquals(View.VISIBLE, first.getVisibility());
    }
}
