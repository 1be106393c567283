/*
 * Small device helpers: a boolean-to-int mapping and a lookup of the Android ID from the system's
 * secure settings.
 */
package com.lanrelor.orion.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * 工具类
 */

public class DeviceIdUtil {

    /**
     * true gives 1 and false gives 0.
     */
    public static int toInt(boolean value) {
        return value ? 1 : 0;
    }


    /**
     * android id
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogUtil.logException(e);
        }
        // A null context, a thrown exception or a null setting all end as an empty string, so
        // callers never receive null.
        android_id = (android_id == null ? "" : android_id);
        return android_id;
    }
}
