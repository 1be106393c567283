package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;

import com.lanrelor.hypeup.core.constant.HypeUpAppsFlyerAdNetworkEventType;
import com.lanrelor.hypeup.core.listener.HypeUpAppsFlyerConversionListener;
import com.lanrelor.hypeup.core.listener.ReunionCommonListener;
import com.lanrelor.hypeup.core.listener.ReunionListener;

import java.util.Map;

/**
 * Contract for the AF integration. IAdapterFactory.adtAf() returns null until registerAF has
 * stored an implementation.
 */
public interface IAFAdapter extends IAdapter {

    /**
     * initAF
     *
     * @param iReunionLifecycle iReunionLifecycle
     * @param iReunionListener  iReunionListener
     */
    public void initAF(Activity iReunionLifecycle, ReunionCommonListener iReunionListener);

    /**
     * registerConversionListener
     *
     * @param iReunionLifecycle iReunionLifecycle
     * @param iReunionListener  iReunionListener
     */
    public void registerConversionListener(Activity iReunionLifecycle, HypeUpAppsFlyerConversionListener iReunionListener);

    /**
     * getAFId
     *
     * @param iReunionLifecycle iReunionLifecycle
     */
    public String getAFId(Activity iReunionLifecycle);

    /**
     * logEvent
     *
     * @param iReunionLifecycle              iReunionLifecycle
     * @param eventName                      eventName
     * @param values                         values
     * @param hypeUpAppsFlyerConversionData hypeUpAppsFlyerConversionData
     */
    public void logEvent(Activity iReunionLifecycle, String eventName, Map<String, Object> values, ReunionListener hypeUpAppsFlyerConversionData);

    /**
     * revenue is a boxed Double, so callers can pass null. The ad network event type is the third
     * argument, between the two network strings and the remaining strings.
     */
    public void reportAfAdRevenue(String monetizationNetwork, String mediationNetwork, HypeUpAppsFlyerAdNetworkEventType eventType, String placementId, String adUnitId, String currencyCode, String adFormat, Double revenue);
}
