/*
 * Writes debug and error lines to Logcat in two forms. The short form always uses the fixed tag
 * "LogUtil", which is where the tests look for interstitial close lines.
 */
package com.tencent.utils

import android.util.Log as AndroidLog

/**
 * Writes to android.util.Log under the tag's name; the owner's class name starts the message.
 */
object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun Log(msg: String) {
        AndroidLog.d(TAG, msg)
    }

    @JvmStatic
    fun Log(owner: Any?, tag: LogTag, msg: String) {
        AndroidLog.d(tag.name, text(owner, msg))
    }

    @JvmStatic
    fun LogError(msg: String) {
        AndroidLog.e(TAG, msg)
    }

    @JvmStatic
    fun LogError(owner: Any?, tag: LogTag, msg: String) {
        AndroidLog.e(tag.name, text(owner, msg))
    }

    private fun text(owner: Any?, msg: String): String {
        // The simple name of a Kotlin object is its own, so ACCA logging "onLogin:1 ok" writes
        // "ACCA: onLogin:1 ok". A null owner leaves the text as given.
        return if (owner == null) msg else owner.javaClass.simpleName + ": " + msg
    }
}
