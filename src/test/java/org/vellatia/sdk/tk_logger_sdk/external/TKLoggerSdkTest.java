/*
 * Plain JUnit tests of TKLoggerSdk's shared instance, its initialize calls and its settings. Every
 * getInstance call gives the same object, so state left by one test can remain for the next.
 */
package org.vellatia.sdk.tk_logger_sdk.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The logger SDK the game calls by name. */
public class TKLoggerSdkTest {

    @Test
    public void getInstanceGivesOneInstanceWhateverTheSettings() {
        LoggerSdkSettings settings = new LoggerSdkSettings(null);
        settings.setUserId("player");
        assertSame(TKLoggerSdk.getInstance(null), TKLoggerSdk.getInstance(settings, null));
        assertEquals("2.1", TKLoggerSdk.VERSION);
    }

    @Test
    public void initializeSdkCallsItsListenerBeforeReturning() {
        // This is an array because a lambda can only capture an effectively final local, but it
        // may still change that local's element.
        boolean[] called = {false};
        TKLoggerSdk sdk = TKLoggerSdk.getInstance(null);
        sdk.initializeSdk(() -> called[0] = true);
        assertTrue(called[0]);
        // The call without a listener is expected to leave the field null.
        sdk.initializeSdk();
        assertNull(sdk.mSdkInitializationListener);
    }

    @Test
    public void getSettingsIsFreshEachTime() {
        TKLoggerSdk sdk = TKLoggerSdk.getInstance(null);
        sdk.getSettings().setUserId("player");
        assertNotSame(sdk.getSettings(), sdk.getSettings());
        assertNull(sdk.getSettings().getUserId());
    }
}
