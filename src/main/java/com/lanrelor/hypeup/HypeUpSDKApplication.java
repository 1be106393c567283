/*
 * Application-start hook that initializes HypeUpSDK with the application's package name,
 * optionally with a ServerMode, then notifies OrionOversea.
 */
package com.lanrelor.hypeup;

import android.app.Application;

import com.lanrelor.hypeup.core.config.ServerMode;
import com.lanrelor.hypeup.util.ReunionLog;
import com.lanrelor.orion.sdk.oversea.main.OrionOversea;

public class HypeUpSDKApplication {
    public static void onCreate(Application application, ServerMode serverMode) {
        // If HypeUpSDK.init throws, OrionOversea.onApplicationCreate is skipped; the exception is
        // only logged so app startup continues.
        try {
            HypeUpSDK.init(application, application.getPackageName(), serverMode);
            OrionOversea.onApplicationCreate(application);
        } catch (Exception e) {
            ReunionLog.error("ReunionSdkApplication is error! error:" + e.getMessage());
        }
    }

    public static void onCreate(Application application) {
        try {
            HypeUpSDK.init(application, application.getPackageName());
            OrionOversea.onApplicationCreate(application);
        } catch (Exception e) {
            ReunionLog.error("ReunionSdkApplication is error! error:" + e.getMessage());
        }
    }
}
