/*
 * Reports whether the active network uses Wi-Fi or cellular transport by reading its capabilities
 * from ConnectivityManager. A null context, a missing service, missing capabilities or any
 * exception gives false.
 */
package com.lanrelor.orion.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkUtil {
    public static boolean isMobileConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        try {
            // Only the active network is examined, so this returns false while Wi-Fi is active,
            // even if cellular is also available.
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                // hasTransport reports the link type, not whether the network has working internet
                // access.
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        } catch (Exception e) {
            // A SecurityException, raised when network-state permission is missing, lands here and
            // yields false.
            LogUtil.logException(e);
        }

        return false;
    }

    public static boolean isNetworkConnected(Context context) {
        // Short-circuits: cellular is checked only when Wi-Fi reports false.
        return isWifiConnected(context) || isMobileConnected(context);
    }


    /**
     * Same steps as isMobileConnected, but testing for the Wi-Fi transport instead.
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        try {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities != null) {
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }

        return false;
    }
}
