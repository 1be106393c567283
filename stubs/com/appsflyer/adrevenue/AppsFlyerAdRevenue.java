// Stand-in for the AppsFlyer ad revenue SDK's AppsFlyerAdRevenue: logs what it is given. No network.
package com.appsflyer.adrevenue;

import android.app.Application;
import android.util.Log;

import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;

import java.util.Currency;
import java.util.Map;

public class AppsFlyerAdRevenue {

    private static final String TAG = "AppsFlyerAdRevenue";

    private final Application application;

    private AppsFlyerAdRevenue(Application application) {
        this.application = application;
    }

    public static void initialize(AppsFlyerAdRevenue adRevenue) {
        Log.i(TAG, "initialize " + adRevenue.application.getPackageName());
    }

    public static void logAdRevenue(String monetizationNetwork, MediationNetwork mediationNetwork, Currency currency,
                                    Double revenue, Map<String, String> additionalParameters) {
        Log.i(TAG, "logAdRevenue " + monetizationNetwork + " " + mediationNetwork + " " + currency.getCurrencyCode()
                + " " + revenue + " " + additionalParameters);
    }

    public static class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue(application);
        }
    }
}
