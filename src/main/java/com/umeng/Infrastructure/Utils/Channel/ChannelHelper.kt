/*
 * Schedules and cancels timed hides of an ad view, one at a time, and reads from the settings
 * whether such ads may show. Each scheduled hide gets a fresh token. Its runnable acts only if
 * that token is still the pending one, so a newer UnknownAd or a RemoveAd turns earlier hides into
 * no-ops.
 */
package com.umeng.Infrastructure.Utils.Channel

import android.view.View
import com.tencent.ACCA
import com.tencent.utils.ThreadUtils

object ChannelHelper {
    /** The one pending timed hide; replacing or clearing it cancels the one before. */
    private var pendingHide: Any? = null

    /**
     * ("UnknownAd", target, seconds) hides the target after that many seconds, if it is a View;
     * ("RemoveAd", adUnitId) cancels the pending hide. The words may also come as one array.
     */
    @JvmStatic
    fun Common(vararg datas: Any?) {
        // A single argument that is itself an array is unwrapped: [[UnknownAd, v, 2]] becomes
        // [UnknownAd, v, 2].
        val words = if (datas.size == 1 && datas[0] is Array<*>) datas[0] as Array<*> else datas
        when (words[0]) {
            "UnknownAd" -> {
                val target = words[1]
                val token = Any()
                pendingHide = token
                ThreadUtils.DelayedCallBack({
                    if (pendingHide === token) {
                        pendingHide = null
                        if (target is View) target.visibility = View.GONE
                    }
                }, (words[2] as Int) * 1000L)
            }

            "RemoveAd" -> pendingHide = null
        }
    }

    @JvmStatic
    fun CanShowAd(ad: Any?): Boolean {
        return ACCA.GetAdControlState("UnknownAd")
    }
}
