// Stand-in for the AppLovin SDK's AppLovinSdk: initialize calls back onSdkInitialized on the main
// looper with a configuration whose country code comes from the device locale. No network.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {

    private static final String TAG = "AppLovinSdk";
    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private volatile AppLovinSdkConfiguration configuration;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration initConfig, SdkInitializationListener listener) {
        Log.i(TAG, "initialize " + initConfig);
        AppLovinSdkConfiguration initialized = getConfiguration();
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(initialized));
    }

    public AppLovinSdkConfiguration getConfiguration() {
        if (configuration == null) {
            configuration = new AppLovinSdkConfiguration(
                    context.getResources().getConfiguration().getLocales().get(0).getCountry());
        }
        return configuration;
    }
}
