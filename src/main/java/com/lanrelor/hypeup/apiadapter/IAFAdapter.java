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
     * @param activity          activity
     * @param iReunionListener  iReunionListener
     */
    public void initAF(Activity activity, ReunionCommonListener iReunionListener);

    /**
     * registerConversionListener
     *
     * @param activity          activity
     * @param iReunionListener  iReunionListener
     */
    public void registerConversionListener(Activity activity, HypeUpAppsFlyerConversionListener iReunionListener);

    /**
     * getAFId
     *
     * @param activity activity
     */
    public String getAFId(Activity activity);

    /**
     * logEvent
     *
     * @param activity                       activity
     * @param eventName                      eventName
     * @param values                         values
     * @param listener                       listener
     */
    public void logEvent(Activity activity, String eventName, Map<String, Object> values, ReunionListener listener);

    /**
     * revenue is a boxed Double, so callers can pass null. The ad network event type is the third
     * argument, between the two network strings and the remaining strings.
     */
    public void reportAfAdRevenue(String monetizationNetwork, String mediationNetwork, HypeUpAppsFlyerAdNetworkEventType eventType, String placementId, String adUnitId, String currencyCode, String adFormat, Double revenue);
}
