/*
 * Contract for the RuStore integration. init configures it with a Context, a deeplink scheme, an
 * activity class name and a purchase listener. handleRestorePay starts a payment, and
 * handleRustoreProductMap exposes products keyed by string.
 */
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

    void init(Context context, String deeplinkScheme, String activityClassName, RustorePayPurchaseListener rustorePayPurchaseListener);

    /**
     * Takes the Intent and saved Bundle that an activity gets in onCreate, while onNewIntent takes
     * later intents, so the host can pass on each intent it receives.
     */
    void onCreate(final Intent intent, final Bundle savedInstanceState);

    void onNewIntent(final Intent intent);

    /**
     * Same argument layout as handleHuaweiPay: no quantity and five extra fields.
     */
    public void handleRestorePay(Activity activity,
                                 String appOrderNo,
                                 int amount,
                                 String itemId,
                                 String itemName,
                                 String extra1,
                                 String extra2,
                                 String extra3,
                                 String extra4,
                                 String extra5, ReunionPayListener iReunionListener);

    Map<String, JSONObject> handleRustoreProductMap();
}
