/*
 * Four ad format constants taken by the event service's impression and click overloads.
 */
package org.vellatia.sdk.tk_logger_sdk.external;

public enum LoggerAdFormat {
    Banner,
    Interstitial,
    Native,
    Rewarded
}
