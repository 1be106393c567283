/*
 * Reports the device's IPv4 address and whether the active network is Wi-Fi or cellular, using the
 * Android connectivity and Wi-Fi services of a supplied Context. getIPAddress picks one of two
 * lookups from the active network's legacy type. For cellular it reads the first non-loopback IPv4
 * address from the interface list. For Wi-Fi it converts the packed integer from WifiManager with
 * int2ip. The connection checks instead read the capabilities of the active network, and failures
 * end in an empty string or false, with the cause logged through ReunionLog.
 */
package com.lanrelor.hypeup.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetUtil {

    public static String getIPAddress(final Context context) {
        if (context == null) {
            return "";
        }
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            String ip = "";
            // Only mobile and Wi-Fi types produce an address; any other connected type, such as
            // Ethernet, falls through with ip still empty.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                ip = getIpByMobile();
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                ip = getIpByWifi(context);
            }
            return ip == null ? "" : ip;
        } else {
            // ReunionLog.info writes only in debug mode, so otherwise a disconnected device
            // returns an empty string with nothing logged.
            ReunionLog.info("NetUtil getIPAddress. network error!");
        }
        return "";
    }

    /**
     * 4G网络下获取IP地址
     */
    private static String getIpByMobile() {
        try {
            // Any exception, including one from the interface enumeration, is caught below and
            // yields an empty string.
            final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                final NetworkInterface intf = en.nextElement();
                final Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    final InetAddress inetAddress = enumIpAddr.nextElement();
                    // The first address that passes wins, in the order the system lists
                    // interfaces, so on a device with several active interfaces this need not be
                    // the cellular one.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            ReunionLog.error("NetUtil getIpByMobile error: " + ex.getLocalizedMessage());
        }
        return "";
    }

    /**
     * wifi网络下获取IP地址
     */
    private static String getIpByWifi(final Context context) {
        if (context == null) {
            return "";
        }
        String ip = "";
        final WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null) {
            return "";
        }
        try {
            final WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            final int ipv4 = wifiInfo.getIpAddress();
            ip = int2ip(ipv4);
        } catch (Exception ex) {
            ReunionLog.error("NetUtil getIpByWifi error: " + ex.getLocalizedMessage());
        }
        return ip;
    }

    /**
     * int转换为IP地址字符串
     */
    private static String int2ip(final int ipInt) {
        final StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 4G网络是否链接
     */
    public static boolean isMobileConnect(final Context context) {
        if (context == null) {
            return false;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        try {
            // Only the currently active network is checked, so a cellular link kept in the
            // background while Wi-Fi is active reports false.
            final NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (nc != null) {
                return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
        return false;
    }

    /**
     * 网络是否链接
     */
    public static boolean isNetworkConnected(final Context context) {
        // Both checks look at the same active network, so this is true when it carries Wi-Fi or
        // cellular transport and false for any other transport or none.
        return isWifiConnect(context) || isMobileConnect(context);
    }

    /**
     * wifi是否链接
     */
    public static boolean isWifiConnect(final Context context) {
        if (context == null) {
            return false;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        try {
            final NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (nc != null) {
                return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
        return false;
    }

}
