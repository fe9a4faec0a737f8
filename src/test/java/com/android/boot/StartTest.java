package com.android.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.ADCA;
import com.umeng.Scenes.Home.Ui.Floatings.NativeAdButtonView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        ADCA.OnQuit();
    }

    @Test
    public void startLogsInAndShowsTheFloatingAdAfterSixSeconds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertEquals(null, floating(content));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View floating = floating(content);
        assertEquals(View.VISIBLE, floating.getVisibility());

        // Login starts one second after consent, off the main thread, and answers on it.
        for (int i = 0; i < 50 && !logged("onLogin:1"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(logged("onInitialize:1"));
        assertTrue(logged("onLogin:1"));
    }

    private static View floating(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof NativeAdButtonView) return content.getChildAt(i);
        }
        return null;
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Channel")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }
}
