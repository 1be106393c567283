/*
 * Runs before any activity. attachBaseContext installs MultiDex, and onCreate initialises
 * AfSdkLogic and HypeUpSDKApplication, then registers three logic objects with the SdkManager
 * singleton that MRActivity later drives.
 */
package com.zennerel;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.lanrelor.hypeup.HypeUpSDKApplication;
import com.zennerel.sdk.AdLogic;
import com.zennerel.sdk.AfSdkLogic;
import com.zennerel.sdk.CommonLogic;
import com.zennerel.sdk.HypeupLogic;
import com.zennerel.sdk.SdkManager;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MRApplication extends Application {

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex is installed in attachBaseContext so that classes in secondary dex files can
        // load by the time onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/zennerel/MRApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        AfSdkLogic.init(this, this);
        HypeUpSDKApplication.onCreate(this);
        // Application.onCreate runs before any activity's onCreate, so these objects are
        // registered before MRActivity starts forwarding lifecycle calls.
        SdkManager.getInstance().AddSdkLogicImpl(new HypeupLogic());
        SdkManager.getInstance().AddSdkLogicImpl(new CommonLogic());
        SdkManager.getInstance().AddSdkLogicImpl(new AdLogic());
    }
}
