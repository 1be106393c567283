package com.lanrelor.hypeup.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrelor.hypeup.core.listener.ReunionPayListener;
import com.lanrelor.hypeup.core.listener.RustorePayPurchaseListener;

import java.util.Map;

import org.json.JSONObject;

public interface IRuStoreAdapter extends IAdapter {

    /**
     * init takes a Context rather than an Activity, together with a deeplink scheme, an activity
     * class name and the purchase listener.
     */
    void init(Context context, String deeplinkScheme, String activityClassName, RustorePayPurchaseListener rustorePayPurchaseListener);

    /**
     * The host passes its onCreate intent and saved state here.
     */
    void onCreate(final Intent intent, final Bundle savedInstanceState);

    void onNewIntent(final Intent intent);

    /**
     * Same argument layout as handleHuaweiPay: no quantity and three extraData fields.
     */
    public void handleRestorePay(Activity lifeCycle,
                                 String productId,
                                 int amount,
                                 String orderInfo,
                                 String payload,
                                 String currency,
                                 String productName,
                                 String extraData1,
                                 String extraData2,
                                 String extraData3, ReunionPayListener iReunionListener);

    /**
     * Returns JSONObject values keyed by String, like handleGoogleProductMap.
     */
    Map<String, JSONObject> handleRustoreProductMap();
}
