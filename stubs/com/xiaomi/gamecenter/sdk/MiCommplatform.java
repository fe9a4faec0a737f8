// Stand-in for the Xiaomi game center SDK (sign-in service): login succeeds once the user has
// agreed, and exit is always confirmed. Answers come on the main thread.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.protocol.ServiceToken;

public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGIN_FAIL = -18003;
    public static final int EXIT_CONFIRMED = 10001;

    private static final MiCommplatform instance = new MiCommplatform();
    private boolean userAgreed;

    /** A test may set the code that the next login answers with, such as a network error. */
    public static Integer nextLoginCode;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Context context) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nextLoginCode != null || !userAgreed) {
                int code = nextLoginCode != null ? nextLoginCode : LOGIN_FAIL;
                nextLoginCode = null;
                listener.finishLoginProcess(code, null);
                return;
            }
            MiAccountInfo account = new MiAccountInfo(String.valueOf(System.nanoTime()));
            ServiceToken.last = new ServiceToken(account.getUid());
            listener.finishLoginProcess(LOGIN_SUCCESS, account);
        });
    }

    public void miAppExit(Activity activity, final OnExitListener listener) {
        // No dialog is shown and the activity goes unused, whereas Xiaomi's SDK shows an exit
        // dialog and answers with the user's choice.
        new Handler(Looper.getMainLooper()).post(() -> listener.onExit(EXIT_CONFIRMED));
    }
}
