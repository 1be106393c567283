/*
 * Gives callers device and network details by delegating to DeviceIdUtil, NetworkUtil and the SDK
 * instance.
 */
package com.lanrelor.orion.sdk.oversea.main;

import android.content.Context;
import android.os.Looper;

import com.lanrelor.orion.util.DeviceIdUtil;
import com.lanrelor.orion.util.NetworkUtil;

public class OrionDeviceUtil {
    /**
     * Get device id, default android id
     *
     * @param context caller activity |application |service
     * @return default android id
     */
    public static String getAndroidId(Context context) {
        // Returns an empty string, never null, when the context is null or the lookup fails.
        return DeviceIdUtil.getAndroidId(context);
    }

    /**
     * A null context returns null before the thread check. Otherwise, calling this on the main
     * thread throws IllegalStateException, so callers must run it on a background thread.
     */
    public static String getGAID(Context context) {
        if (context == null) {
            return null;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("getGAID() can noe be used in main thread !");
        }
        return OrionSdk.getInstance().fetchAdvertisingId(context);
    }

    /**
     * 是否正使用移动网络
     */
    public static boolean mobileConnected(Context context) {
        return NetworkUtil.isMobileConnected(context);
    }

    /**
     * 网络是否已连接（包括wifi和蜂窝网络）
     */
    public static boolean networkConnected(Context context) {
        // Wi-Fi is checked first; the cellular check runs only when Wi-Fi reports false.
        return wifiConnected(context) || mobileConnected(context);
    }

    /**
     * 是否已连接wifi
     */
    public static boolean wifiConnected(Context context) {
        return NetworkUtil.isWifiConnected(context);
    }
}
