/*
 * Reaches the activity through ACCA.MainContext, so before the first activity exists only the kill
 * step can have any effect; ApplicationContext holds the one instance.
 */
package com.umeng.Infrastructure.Services.Native

import android.os.Process
import com.tencent.ACCA

class NativeService {
    /** Finishes the main activity; with kill, the process ends too. */
    fun OnQuit(kill: Boolean) {
        ACCA.MainContext()?.finish()
        if (kill) Process.killProcess(Process.myPid())
    }
}
