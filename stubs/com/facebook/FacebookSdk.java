// Stand-in for the Facebook SDK's FacebookSdk: counts as initialised once sdkInitialize has run, or
// as soon as the app is running with a Facebook app id in its manifest (meta-data
// com.facebook.sdk.ApplicationId), which the real SDK initialises at app start. No network.
package com.facebook;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

public final class FacebookSdk {

    static final String TAG = "FacebookSdk";
    static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    private static volatile boolean initialized;
    private static volatile String applicationId;

    public interface InitializeCallback {
        void onInitialized();
    }

    private FacebookSdk() {
    }

    /** Whether the SDK has been initialised. */
    public static synchronized boolean isInitialized() {
        if (!initialized) {
            Application app = ActivityThread.currentApplication();
            if (app != null && readApplicationId(app) != null) {
                initialize(app);
            }
        }
        return initialized;
    }

    public static void sdkInitialize(Context context, InitializeCallback callback) {
        initialize(context);
        callback.onInitialized();
    }

    private static synchronized void initialize(Context context) {
        applicationId = readApplicationId(context);
        initialized = true;
        Log.i(TAG, "initialized applicationId=" + applicationId);
    }

    static String getApplicationId() {
        return applicationId;
    }

    /** The app id from the manifest meta-data, or null when the manifest has none. */
    static String readApplicationId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(APPLICATION_ID_PROPERTY);
            if (value instanceof Integer) {
                // android:value="@string/..." or a plain number
                try {
                    return context.getString((Integer) value);
                } catch (Resources.NotFoundException e) {
                    return value.toString();
                }
            }
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
