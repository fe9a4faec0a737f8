package org.vellatia.sdk.tk_logger_sdk.external;

import java.util.Map;

/**
 * Each ad call exists in three forms: an int format with a currency code, a LoggerAdFormat without
 * one, and a LoggerAdFormat with one. Although valueInCents is named for cents, the parameter is a
 * double, so fractional values pass through unchanged. Implementations match arguments by
 * position, not by name, so the parameter order must stay identical across overloads.
 */
public interface EventService {

    /**
     * Track a custom event
     * @param eventName
     * @param eventValue
     */
    void logEvent(String eventName, String eventValue);

    /**
     * Track a custom event
     * @param eventName
     * @param eventValues
     */
    void logEvent(String eventName, Map<String, Object> eventValues);

    /**
     * Track successful ad impression event
     * @param adFormat — ad format
     * @param mediationId — ad unit id for recognize your mediation unit
     * @param impressionLevenueSourceId — source id of the impression revenue
     * @param adPlacementId — placement id for your recognize ad placement
     * @param valueInCents — value of the impression
     * @param isoCode — currency code (ISO 4217)
     */
    void logAdImpression(int adFormat, String mediationId, String impressionLevenueSourceId, String adPlacementId, double valueInCents, String isoCode);

    /**
     * Track successful ad impression event
     * @param adFormat — ad format
     * @param mediationId — ad unit id for recognize your mediation unit
     * @param impressionLevenueSourceId — source id of the impression revenue
     * @param adPlacementId — placement id for your recognize ad placement
     * @param valueInCents — value of the impression
     */
    void logAdImpression(LoggerAdFormat adFormat, String mediationId, String impressionLevenueSourceId, String adPlacementId, double valueInCents);

    /**
     * Track successful ad impression event
     * @param adFormat — ad format
     * @param mediationId — ad unit id for recognize your mediation unit
     * @param impressionLevenueSourceId — source id of the impression revenue
     * @param adPlacementId — placement id for your recognize ad placement
     * @param valueInCents — value of the impression
     * @param isoCode — currency code (ISO 4217)
     */
    void logAdImpression(LoggerAdFormat adFormat, String mediationId, String impressionLevenueSourceId, String adPlacementId, double valueInCents, String isoCode);

    /** Track successful ad click event
     * @param adFormat — ad format as an integer
     * @param mediationId — ad unit id for recognize your mediation unit
     * @param impressionLevenueSourceId — source id of the impression revenue
     * @param adPlacementId — placement id for your recognize ad placement
     * @param valueInCents — value of the click
     * @param isoCode — currency code (ISO 4217)
     */
    void logAdClick(int adFormat, String mediationId, String impressionLevenueSourceId, String adPlacementId, double valueInCents, String isoCode);

    /** Track successful ad click event
     * @param adFormat — ad format
     * @param mediationId — ad unit id for recognize your mediation unit
     * @param impressionLevenueSourceId — source id of the impression revenue
     * @param adPlacementId — placement id for your recognize ad placement
     * @param valueInCents — value of the click
     */
    void logAdClick(LoggerAdFormat adFormat, String mediationId, String impressionLevenueSourceId, String adPlacementId, double valueInCents);

    /** Track successful ad click event
     * @param adFormat — ad format
     * @param mediationId — ad unit id for recognize your mediation unit
     * @param impressionLevenueSourceId — source id of the impression revenue
     * @param adPlacementId — placement id for your recognize ad placement
     * @param valueInCents — value of the click
     * @param isoCode — currency code (ISO 4217)
     */
    void logAdClick(LoggerAdFormat adFormat, String mediationId, String impressionLevenueSourceId, String adPlacementId, double valueInCents, String isoCode);

    /**
     * Track purchase event
     * @param productId — id in your mobile market
     * @param productName — name in your mobile market
     * @param productTypeString — product type
     * @param valueInCents — value of the purchase
     * @param isoCode — currency code (ISO 4217)
     * @param signature — you signature for validation this purchase
     */
    void logPurchase(String productId, String productName, String productTypeString, double valueInCents, String isoCode, String signature);

    /**
     * Send all pending events
     */
    void flush();

    /**
     * A class nested in an interface is implicitly public and static, so callers can reach these
     * names without an EventService instance.
     */
    class PurchaseEventName {
        public static final String Subscription = "subscription";
        public static final String IAP = "iap";

    }

}
