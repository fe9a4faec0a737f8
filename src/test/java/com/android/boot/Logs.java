/*
 * Static helpers that the Robolectric tests share. They count captured log lines by tag and text,
 * wait in real time for a line that another thread logs, and find the visible floating ad in a
 * content view. They also register a package with the shadow package manager.
 */
package com.android.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.Scenes.Home.Ui.Floatings.NativeAdButtonView;

import org.robolectric.shadows.ShadowLog;

/** What the tests share: log lines, the floating ad in the content view, the store app. */
public final class Logs {

    public static int count(String tag, String text) {
        int n = 0;
        // ShadowLog keeps every line logged under the tag; contains, not equals, lets the text be
        // any part of a message, so one line can satisfy several searches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) n++;
        }
        return n;
    }

    /** Waits up to 5 s for a channel log line that comes from the login off the main thread. */
    public static void await(String text) throws InterruptedException {
        // Runs at most 50 rounds of 100 ms; when time runs out it returns quietly and leaves the
        // assertion to the caller.
        for (int i = 0; i < 50 && count("Channel", text) == 0; i++) {
            Thread.sleep(100);
            // The sleep gives the background thread real time, and idle runs what that thread
            // posted to the paused main looper, where the callbacks log.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The floating ad's view when it is in the content view and visible, else null. */
    public static View floating(ViewGroup content) {
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Only a visible NativeAdButtonView counts, because HideView leaves it attached and
            // only sets it GONE.
            if (child instanceof NativeAdButtonView && child.getVisibility() == View.VISIBLE) return child;
        }
        return null;
    }

    /** Installs the channel's app store, which the store page needs. */
    public static void installStore(Activity activity) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.xiaomi.market";
        // The shadow package manager then reports the package as installed, so an intent aimed at
        // it can start.
        shadowOf(activity.getPackageManager()).installPackage(store);
    }
}
