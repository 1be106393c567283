// Stand-in for the Facebook SDK's AppEventsLogger: logs each event it is given to the Android log.
// No network.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Writes each event only to the Android log, whereas the SDK's AppEventsLogger sends events on to
 * Facebook.
 */
public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private AppEventsLogger(String packageName) {
        this.packageName = packageName;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context.getPackageName());
    }

    public void logEvent(String eventName) {
        Log.i(TAG, packageName + " logEvent " + eventName);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        StringBuilder params = new StringBuilder();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                params.append(' ').append(key).append('=').append(parameters.get(key));
            }
        }
        Log.i(TAG, packageName + " logEvent " + eventName + " valueToSum=" + valueToSum + params);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, packageName + " logPurchase " + purchaseAmount.toPlainString() + " " + currency.getCurrencyCode());
    }
}
