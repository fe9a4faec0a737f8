/*
 * Mutable holder for logger configuration: user and device identifiers, a user group, a base URL,
 * and debug and verbose flags, each with a plain getter and setter. The constructor ignores its
 * Context, so every field starts at its Java default, which is null for the strings and false for
 * the flags, until a setter runs.
 */
package org.vellatia.sdk.tk_logger_sdk.external;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LoggerSdkSettings {

    private final Map<String, Object> localSettings = new HashMap<>();
    private final Map<String, String> metaData = new HashMap<>();
    private String userId;
    private String appsflyerDeviceId;
    private String userGroup ;

    private boolean isVerboseLoggingEnabled = false;
    private String baseUrlString;
    private boolean isDebugMode = false;


    /**
     * The context is neither stored nor read, so passing null, as TKLoggerSdk.getSettings does,
     * builds an ordinary settings object.
     */
    public LoggerSdkSettings(Context context) {
    }

    public String getAppsflyerDeviceId() {
        return appsflyerDeviceId;
    }

    public String getBaseUrlString() {
        return baseUrlString;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public String getUserId() {
        return userId;
    }
    public boolean isDebugMode() {
        return isDebugMode;
    }
    public boolean isVerboseLoggingEnabled() {
        return isVerboseLoggingEnabled;
    }

    public void setAppsflyerDeviceId(String appsflyerDeviceId) {
        this.appsflyerDeviceId = appsflyerDeviceId;
    }

    public void setBaseUrlString(String baseUrlString) {
        this.baseUrlString = baseUrlString;
    }


    public void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerboseLogging(boolean verboseLoggingEnabled) {
        isVerboseLoggingEnabled = verboseLoggingEnabled;
    }
}
