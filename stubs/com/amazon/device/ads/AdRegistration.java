// Stand-in for the Amazon APS SDK's AdRegistration: registers the APS app id and logs the MRAID
// settings. No network.
package com.amazon.device.ads;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

public class AdRegistration {

    private static final String TAG = "AdRegistration";
    private static AdRegistration instance;

    private final String appId;

    private AdRegistration(String appId) {
        this.appId = appId;
    }

    public static synchronized AdRegistration getInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new AdRegistration(appId);
            Log.i(TAG, "registered appId=" + appId);
        }
        return instance;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        Log.i(TAG, "setMRAIDSupportedVersions " + Arrays.toString(versions));
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        Log.i(TAG, "setMRAIDPolicy " + policy);
    }
}
