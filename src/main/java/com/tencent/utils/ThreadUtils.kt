/*
 * Moves work onto the main looper. runOnUIThread runs a task directly or posts it. DelayedCallBack
 * posts a task after a delay in milliseconds.
 */
package com.tencent.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    /**
     * Runs at once on the main thread, so callers may read what the runnable set right after it;
     * from any other thread it is posted to the main thread.
     */
    @JvmStatic
    fun runOnUIThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    @JvmStatic
    fun DelayedCallBack(runnable: Runnable, delayMillis: Long) {
        // This always posts, even from the main thread, so the runnable never runs inside its
        // caller. A delay of 2000 runs it after two seconds of looper time.
        Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
    }
}
