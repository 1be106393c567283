/*
 * Contract for the Adjust integration: initAdjust sets it up for an Application under a given
 * ServerMode, and reportAdjustEvent sends an event with a token, currency and Double value, a
 * transaction id and two string maps.
 */
package com.lanrelor.hypeup.apiadapter;

import android.app.Application;

import com.lanrelor.hypeup.core.config.ServerMode;

import java.util.HashMap;

public interface IAdjustAdapter extends IAdapter {

    /**
     * init adjust
     *
     * @param application application
     * @param serverMode  serverMode
     */
    public void initAdjust(Application application, ServerMode serverMode);


    /**
     * report adjust event
     */
    public void reportAdjustEvent(String eventToken, String eventName, String currencyCode, Double value, String transactionID, HashMap<String, String> parameters, HashMap<String, String> eventCallback);

}
