/*
 * Thin wrapper over android.util.Log using the shared tag. error always writes, while debug writes
 * only after setDebugMode(true).
 */
package com.zennerel.sdk;

import android.util.Log;

public class ULog {

    protected static final String TAG = SdkConstant.TAG;
    protected static boolean g_DebugMode = false;

    public static void setDebugMode(boolean debugMode) {
        g_DebugMode = debugMode;
    }

    public static void error(String log) {
        Log.e(TAG, log);
    }

    public static void debug(String log) {

        // g_DebugMode is static and starts false, so debug output is dropped until it is enabled,
        // and once enabled it is written with Log.i.
        if (!g_DebugMode) {
            return;
        }

        Log.i(TAG, log);
    }

}
