// Stand-in for the AppsFlyer SDK's AppsFlyerLib: init keeps the dev key and conversion listener;
// start answers the request listener onSuccess and hands the init listener the conversion data of
// an organic install, on the main looper; events and ad revenue are logged and answered onSuccess;
// the AppsFlyer id is a per-install id kept in SharedPreferences. No network.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ThreadLocalRandom;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final String PREFS = "appsflyer_standin";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String devKey;
    private volatile AppsFlyerConversionListener conversionListener;
    private volatile boolean debugLog;
    private volatile String customerUserId;
    private String appsFlyerUID;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        this.conversionListener = conversionListener;
        Log.i(TAG, "init devKey=" + devKey);
        return this;
    }

    public void start(Context context, String devKey, AppsFlyerRequestListener requestListener) {
        if (devKey != null) {
            this.devKey = devKey;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean firstLaunch = !prefs.contains("install_time");
        if (firstLaunch) {
            prefs.edit().putLong("install_time", System.currentTimeMillis()).apply();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> conversionData = new HashMap<>();
        conversionData.put("af_status", "Organic");
        conversionData.put("af_message", "organic install");
        conversionData.put("is_first_launch", firstLaunch);
        conversionData.put("install_time", format.format(new Date(prefs.getLong("install_time", 0))));
        Log.i(TAG, "start devKey=" + this.devKey + " customerUserId=" + customerUserId + " debugLog=" + debugLog);
        AppsFlyerConversionListener listener = conversionListener;
        mainHandler.post(() -> {
            if (requestListener != null) {
                requestListener.onSuccess();
            }
            if (listener != null) {
                listener.onConversionDataSuccess(conversionData);
            }
        });
    }

    public void setDebugLog(boolean shouldEnable) {
        debugLog = shouldEnable;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
        Log.i(TAG, "setCustomerUserId " + id);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        Log.i(TAG, "logEvent " + eventName + " " + eventValues);
        mainHandler.post(listener::onSuccess);
    }

    public synchronized String getAppsFlyerUID(Context context) {
        if (appsFlyerUID == null) {
            SharedPreferences prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            appsFlyerUID = prefs == null ? null : prefs.getString("uid", null);
            if (appsFlyerUID == null) {
                appsFlyerUID = System.currentTimeMillis() + "-" + ThreadLocalRandom.current().nextLong(Long.MAX_VALUE);
                if (prefs != null) {
                    prefs.edit().putString("uid", appsFlyerUID).apply();
                }
            }
        }
        return appsFlyerUID;
    }

    public void logAdRevenue(AFAdRevenueData adRevenueData, Map<String, Object> additionalParameters) {
        Log.i(TAG, "logAdRevenue " + adRevenueData + " " + additionalParameters);
    }
}
