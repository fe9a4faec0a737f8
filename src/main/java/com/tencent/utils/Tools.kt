/*
 * Reads the screen size in pixels from the context's display metrics, and shows a short toast that
 * is built and shown on the main thread from any caller.
 */
package com.tencent.utils

import android.content.Context
import android.widget.Toast

object Tools {
    @JvmStatic
    fun getScreenWidthNew(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    @JvmStatic
    fun getScreenHeightNew(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        return getScreenHeightNew(context)
    }

    @JvmStatic
    fun ShowToast(context: Context?, msg: String) {
        // When called off the main thread, the toast is posted, so it appears only after the
        // caller returns.
        ThreadUtils.runOnUIThread { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
    }
}
