/*
 * Walks one process through several logins: one before any activity exists, a failing one during
 * MainActivity startup, a network error, CheckLogin without and then with a saved token, a
 * success, and a late network error. The login stub answers on the main looper, so each Login is
 * followed by idling the looper before the logs are counted. Counts of Channel log lines add up
 * over the whole test, so a count still at 1 also shows that nothing was repeated.
 */
package com.tencent.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.boot.Logs;
import com.android.boot.MainActivity;
import com.tencent.ACCA;
import com.tencent.channel.xiaomi.XiaomiConnectService;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.protocol.ServiceToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login results that reach ACCA's listener, in the order a process meets them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void failureIsMinusOneNetworkErrorIsZeroAndSuccessIsReportedOnce() throws Exception {
        XiaomiConnectService service = (XiaomiConnectService) IChannelClient.getInstance();
        service.Login(); // no main context and no listener yet: logged, not thrown
        // This is set before the activity is built, so the login that startup runs gets the stub's
        // LOGIN_FAIL, which the test expects to see as -1.
        MiCommplatform.nextLoginCode = -18003;
        Robolectric.buildActivity(MainActivity.class).setup();
        Logs.await("onLogin:-1");
        assertEquals(1, Logs.count("Channel", "onInitialize:-1"));

        // The test expects -18008 to show as onInitialize:0, while onLogin:-1 is still counted
        // once.
        MiCommplatform.nextLoginCode = -18008;
        service.Login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Logs.count("Channel", "onInitialize:0"));
        assertEquals(1, Logs.count("Channel", "onLogin:-1"));

        // CheckLogin finds no token before any login, then the one saved by an earlier run.
        ACCA.CommonMethod("CheckLogin");
        assertEquals(0, Logs.count("Channel", "onLogin:1"));
        // Set directly, as if an earlier login had saved it.
        ServiceToken.last = new ServiceToken("saved");
        ACCA.CommonMethod("CheckLogin");
        assertEquals(1, Logs.count("Channel", "onLogin:1"));

        service.Login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Logs.count("Channel", "onLogin:1"));

        // A network error after the success finds the listener released.
        MiCommplatform.nextLoginCode = -18008;
        service.Login();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still 1, so the second network error adds no line.
        assertEquals(1, Logs.count("Channel", "onInitialize:0"));
    }
}
