/*
 * Keeps one process-wide AppInfo built from a config JSON and exposes its fields.
 * initLocalAppInfoConfig must run first: until then getAppInfo returns null, while getAppName and
 * getPackageName return an empty string.
 */
package com.lanrelor.hypeup.core.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import com.lanrelor.hypeup.core.bean.AppInfo;
import com.lanrelor.hypeup.core.config.ReunionConfig;
import com.lanrelor.hypeup.util.ReunionLog;

import org.json.JSONObject;

public class AppInfoHelper {
    private static AppInfo sAppInfo;


    public static AppInfo getAppInfo() {
        return sAppInfo;
    }

    public static String getAppName() {
        if (sAppInfo != null) {
            return sAppInfo.getAppName();
        }

        return "";
    }

    public static String getPackageName() {
        if (sAppInfo == null) {
            return "";
        }

        return sAppInfo.getPackageName();
    }

    private static void initAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // The PackageManager label replaces whatever app name the AppInfo held. If the lookup
            // throws, the error is only logged and the earlier name stays.
            String name = String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
            if (sAppInfo == null) {
                return;
            }
            sAppInfo.setAppName(name);
        } catch (Throwable e) {
            ReunionLog.error("init appName fail, errMsg : " + e.toString());
            ReunionLog.printStackTrace(e);
        }
    }

    public static AppInfo initLocalAppInfoConfig(Context context, JSONObject appInfoJSON, ReunionConfig localConfig) {
        // appInfoJSON must be non-null because toString is called on it; a null context skips the
        // label lookup.
        sAppInfo = AppInfo.configToObject(appInfoJSON.toString(), context, localConfig);
        if (context != null) {
            initAppName(context);
        }
        return sAppInfo;
    }

}
