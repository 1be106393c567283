/*
 * Callback interface for AppsFlyer conversion and app-open attribution results. Conversion data
 * arrives as Object values and attribution data as String values, and each failure carries only a
 * message.
 */
package com.lanrelor.hypeup.core.listener;

import java.util.Map;

public interface HypeUpAppsFlyerConversionListener {

    public void onConversionDataSuccess(Map<String, Object> map);

    public void onConversionDataFail( String errorMessage);

    public void onAppOpenAttribution(Map<String, String> map);

    public void onAttributionFailure( String errorMessage);
}
