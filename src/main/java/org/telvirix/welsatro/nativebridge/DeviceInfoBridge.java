package org.telvirix.welsatro.nativebridge;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoBridge {
    public DeviceInfoBridge() {
    }
    public String CountryCode() {
        String country = Locale.getDefault().getCountry();
        // Locale.getCountry() returns an empty string rather than null when no country is set, so
        // an empty country falls back to US as well.
        return country==null||country.isEmpty()?"US":country ;
    }

    public int TimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        int millisPerHour = 3600000;
        // The raw offset ignores daylight saving, and integer division truncates toward zero:
        // +5:30 (19,800,000 ms) gives 5, and -3:30 gives -3.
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
