/*
 * Process-wide singleton, created lazily under a lock, that hands out an event service, settings
 * and a mediation provider name, and reports initialization to an optional listener. Every logging
 * method of the returned event service has an empty body, so logged events are discarded.
 * Initialization finishes synchronously inside initializeSdk and has no ordering requirement
 * relative to the other calls.
 */
package org.vellatia.sdk.tk_logger_sdk.external;

import android.content.Context;

import java.util.Map;

public class TKLoggerSdk {

    /**
     * Held while checking and creating sdkInstance, so concurrent first calls to getInstance
     * create only one object.
     */
    private final static Object sdkInstancesLock = new Object();
    private static TKLoggerSdk sdkInstance = null;
    SdkInitializationListener mSdkInitializationListener;


    public static TKLoggerSdk getInstance(Context context) {
        return getInstance(new LoggerSdkSettings(context), context);
    }

    /**
     * Neither the settings nor the context is used: the first call creates the shared instance,
     * and every later call returns that same object whatever arguments it gets.
     */
    public static TKLoggerSdk getInstance(LoggerSdkSettings settings, Context context) {

        synchronized (sdkInstancesLock) {
            if (null != sdkInstance) {
                return sdkInstance;
            } else {
                sdkInstance = new TKLoggerSdk();
                return sdkInstance;
            }
        }
    }

    private static String getVersion() {
        return "2.1";
    }

    private static int getVersionCode() {
        return 1;

    }

    /**
     * Filled once during class initialization from the private helpers, giving "2.1" here and 1
     * for VERSION_CODE.
     */
    public final static String VERSION = getVersion();
    public final static int VERSION_CODE = getVersionCode();

    /**
     * Each call returns a new anonymous EventService. Its parameter names differ from the
     * interface's; for example, the final String named revenuePrecision fills the isoCode slot.
     */
    public EventService getEventService() {
        return new EventService() {
            @Override
            public void logEvent(String customEventName, String customEventData) {

            }

            @Override
            public void logEvent(String eventName, Map<String, Object> eventValues) {

            }

            @Override
            public void logAdImpression(int adFormat, String adUnitId, String networkName, String adPlacement, double revenue, String revenuePrecision) {

            }

            @Override
            public void logAdImpression(LoggerAdFormat format, String adUnitId, String networkName, String adPlacement, double revenue) {

            }

            @Override
            public void logAdImpression(LoggerAdFormat format, String adUnitId, String networkName, String adPlacement, double revenue, String revenuePrecision) {

            }

            @Override
            public void logAdClick(int adFormat, String adUnitId, String networkName, String adPlacement, double revenue, String revenuePrecision) {

            }

            @Override
            public void logAdClick(LoggerAdFormat format, String adUnitId, String networkName, String adPlacement, double revenue) {

            }

            @Override
            public void logAdClick(LoggerAdFormat format, String adUnitId, String networkName, String adPlacement, double revenue, String revenuePrecision) {

            }

            @Override
            public void logPurchase(String productId, String productName, String productType, double value, String currencyISO, String purchaseState) {

            }

            @Override
            public void flush() {

            }
        };
    }

    /**
     * Always returns "max", because setMediationProvider discards its argument.
     */
    public String getMediationProvider() {
        return "max";
    }

    /**
     * Each call builds a fresh settings object with a null context, so values set on one returned
     * object are not seen through a later call.
     */
    public LoggerSdkSettings getSettings() {
        return new LoggerSdkSettings(null);
    }

    public void initializeSdk() {

        initializeSdk(null);

    }

    /**
     * Stores the listener, then calls onSdkInitialized on the caller's thread before returning. A
     * null listener, as passed by the no-argument overload, only clears the stored one.
     */
    public void initializeSdk(final SdkInitializationListener sdkInitializationListener) {
        mSdkInitializationListener = sdkInitializationListener;

        if (sdkInitializationListener != null) {
            sdkInitializationListener.onSdkInitialized();
        }
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public interface SdkInitializationListener {
        void onSdkInitialized();
    }

    public void setPluginVersion(String pluginVersion) {
    }
}
