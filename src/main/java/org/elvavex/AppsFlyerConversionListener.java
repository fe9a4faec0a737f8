/*
 * Callback contract reporting conversion data and app-open attribution, each with its own success
 * and failure method.
 */
package org.elvavex;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
