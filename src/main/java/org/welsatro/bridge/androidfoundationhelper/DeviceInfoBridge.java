/*
 * Supplies device details to callers: country and timezone come from the JVM default Locale and
 * TimeZone, while every other method returns a fixed literal.
 */
package org.welsatro.bridge.androidfoundationhelper;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoBridge {
    public String CountryCode() {
        String country = Locale.getDefault().getCountry();
        // Locale.getCountry() returns an empty string when no country is set; that falls back to US.
        return country==null||country.isEmpty()?"US":country ;
    }
    /**
     * Integer division truncates toward zero, so +5:30 (19800000 ms) gives 5 and -3:30 gives -3.
     * The raw offset leaves out daylight saving.
     */
    public int TimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        int millisPerHour = 3600000;
        return rawOffset/millisPerHour;
    }
    public String DeviceId() {
        return "123456789";
    }
    public String DeviceModel() {
        return "Samsung A0";
    }
    public String OSTypeVersion() {
        return " ";
    }
    public String Carrier() {
        return "";
    }
    public String DeviceSavedUserName() {
        return "_com.gift.bridge";
    }
    public String checkForVPNConnectivity() {
        return "";
    }
    public String CurrentNetworkMCCInfo() {
        return "";
    }
}
