/*
 * Plain JUnit tests, run without Robolectric, that check both DeviceInfoBridge classes give the
 * same country, time zone and fixed values. The tests change the JVM-wide default Locale and
 * TimeZone, and the @After method restores the ones captured when the test instance was built.
 */
package org.telvirix.welsatro.nativebridge;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;
import java.util.TimeZone;

/** Both DeviceInfoBridge classes, which the game calls by name. */
public class DeviceInfoBridgeTest {
    private final Locale locale = Locale.getDefault();
    private final TimeZone timeZone = TimeZone.getDefault();
    private final DeviceInfoBridge bridge = new DeviceInfoBridge();
    private final org.welsatro.bridge.androidfoundationhelper.DeviceInfoBridge helper =
            new org.welsatro.bridge.androidfoundationhelper.DeviceInfoBridge();

    @After
    public void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void countryComesFromTheDefaultLocale() {
        Locale.setDefault(Locale.CHINA);
        assertEquals("CN", bridge.CountryCode());
        assertEquals("CN", helper.CountryCode());
    }

    @Test
    public void timeZoneIsTheRawOffsetInWholeHoursTowardZero() {
        // GMT+05:30 is 5.5 h and gives 5; GMT-03:30 is -3.5 h and gives -3. So the result is
        // truncated toward zero, not floored, which would give -4.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        assertEquals(5, bridge.TimeZone());
        assertEquals(5, helper.TimeZone());
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
        assertEquals(-3, bridge.TimeZone());
        assertEquals(-3, helper.TimeZone());
    }

    @Test
    public void givenValuesStand() {
        assertEquals("123456789", bridge.DeviceId());
        assertEquals("Samsung A0", helper.DeviceModel());
    }
}
