package org.elvavex.unity.afunityadrevenuegenericplugin;

import android.app.Application;

import java.util.HashMap;

import org.elvavex.MediationNetwork;

/**
 * Every method here has an empty body, so calls record nothing and ignore their arguments. The two
 * logAdRevenue overloads differ in how the mediation platform is passed (int or MediationNetwork)
 * and in the value type of the extra-parameter map.
 */
public class AdRevenueUnityWrapper {

    /**
     * Start App method (Init)
     * @param application — app context
     */
    public static void start(Application application) {
    }

    /**
     *  Send Ad monetization network and revenue information
     * @param monetizationNetwork — source
     * @param mediationNetwork — Mediation platform
     * @param currencyIso4217Code — Currency
     * @param revenue — amount
     * @param param — Additional Parameters
     */
    public static void logAdRevenue(String monetizationNetwork, int mediationNetwork,
                                    String currencyIso4217Code, double revenue, HashMap<String, String> param) {

    }

    /**
     *  Send Ad monetization network and revenue information
     * @param monetizationNetwork — source
     * @param mediationNetwork — Mediation platform
     * @param currencyIso4217Code — Currency
     * @param revenue — amount
     * @param param — Additional Parameters
     */
    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork,
                                    String currencyIso4217Code, double revenue, HashMap<String, Object> param) {

    }
}
