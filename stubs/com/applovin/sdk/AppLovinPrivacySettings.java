// Stand-in for the AppLovin SDK's AppLovinPrivacySettings: logs the privacy choices it is given.
package com.applovin.sdk;

import android.util.Log;

public final class AppLovinPrivacySettings {

    private static final String TAG = "AppLovinPrivacySettings";

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent) {
        Log.i(TAG, "setHasUserConsent " + hasUserConsent);
    }

    public static void setDoNotSell(boolean doNotSell) {
        Log.i(TAG, "setDoNotSell " + doNotSell);
    }
}
